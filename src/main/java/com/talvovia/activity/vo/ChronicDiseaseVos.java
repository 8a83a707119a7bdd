/*
 * Browse and comment counts are strings, while praiseCount and isPraise are ints. An absent count
 * therefore reads as null for the first two and as 0 for the last two.
 */
package com.talvovia.activity.vo;

import java.util.List;

/**
 * 帖子：楼主的一楼（ChronicDiseaseVoList）加上标题、计数、图片和回复
 */
public class ChronicDiseaseVos extends ChronicDiseaseVoList {
	private String title;
	private String browseCount;
	private String commentCount;
	private int praiseCount;
	private int isPraise;
	/**
	 * ImageUrl resolves to this package's class, which holds one imageUrl string. It is not the
	 * askdoctor ImageUrl, which holds image and imageSmall.
	 */
	private List<ImageUrl> image;
	/**
	 * Replies reuse the floor type. The list is null when never set, so check for null before
	 * iterating.
	 */
	private List<ChronicDiseaseVoList> detail;
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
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
	public int getPraiseCount() {
		return praiseCount;
	}
	public void setPraiseCount(int praiseCount) {
		this.praiseCount = praiseCount;
	}
	public int getIsPraise() {
		return isPraise;
	}
	public void setIsPraise(int isPraise) {
		this.isPraise = isPraise;
	}
	public List<ImageUrl> getImage() {
		return image;
	}
	public void setImage(List<ImageUrl> image) {
		this.image = image;
	}
	public List<ChronicDiseaseVoList> getDetail() {
		return detail;
	}
	public void setDetail(List<ChronicDiseaseVoList> detail) {
		this.detail = detail;
	}
}
