/*
 * Summarizes one forum post: an int forumId, the sender's image and name, the text, and comment
 * and praise counts. The counts are strings, so an unset count reads as null, while an unset id
 * reads as 0.
 */
package com.talvovia.activity.vo;

public class DiseaseGroupsList {
	private int forumId;
	private String senderImage;
	private String senderName;
	private String content;
	/**
	 * Counts are held as strings, so parse them before comparing or adding, and expect null when
	 * absent.
	 */
	private String commentCount;
	private String praiseCount;
	public int getForumId() {
		return forumId;
	}
	public void setForumId(int forumId) {
		this.forumId = forumId;
	}
	public String getSenderImage() {
		return senderImage;
	}
	public void setSenderImage(String senderImage) {
		this.senderImage = senderImage;
	}
	public String getSenderName() {
		return senderName;
	}
	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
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
}
