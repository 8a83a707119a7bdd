/*
 * One forum list entry: an int id, a title, the sender, three counts, a creation time, top and
 * notice markers, small images and the text. Only forum_id is numeric. The rest are strings stored
 * unchanged, so absent values come back as null.
 */
package com.talvovia.activity.vo;

import java.util.List;

public class GroupInfoActivityVoList {
	/**
	 * The snake_case field names give accessors such as getForum_id and getIs_top, while the other
	 * fields use camelCase.
	 */
	private int forum_id;
	private String title;
	private String senderName;
	private String browseCount;
	private String commentCount;
	private String praiseCount;
	private String createtime;
	/**
	 * The top and notice markers are strings, so test them with equals. A null marker means the
	 * value was never set.
	 */
	private String is_top;
	private String is_notice;
	/**
	 * Elements are ImageSmal objects. The list is null until set, and the setter keeps the
	 * caller's list rather than a copy.
	 */
	private List<ImageSmal> images;
	private String content;
	public int getForum_id() {
		return forum_id;
	}
	public void setForum_id(int forum_id) {
		this.forum_id = forum_id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSenderName() {
		return senderName;
	}
	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}
	public String getBrowseCount() {
		return browseCount;
	}
	public void setBrowseCount(String browseCount) {
		this.browseCount = browseCount;
	}
	public String getCommentCount() {
		return commentCount;
	}
	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}
	public String getPraiseCount() {
		return praiseCount;
	}
	public void setPraiseCount(String praiseCount) {
		this.praiseCount = praiseCount;
	}
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public String getIs_top() {
		return is_top;
	}
	public void setIs_top(String is_top) {
		this.is_top = is_top;
	}
	public String getIs_notice() {
		return is_notice;
	}
	public void setIs_notice(String is_notice) {
		this.is_notice = is_notice;
	}
	public List<ImageSmal> getImages() {
		return images;
	}
	public void setImages(List<ImageSmal> images) {
		this.images = images;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
