package com.talvovia.activity.vo;

import java.util.List;

public class ChronicDiseaseVos {
	private String title;
	private String senderImage;
	private String senderName;
	private String floor;
	private String createtime;
	private String content;
	private String browseCount;
	private String commentCount;
	private int praiseCount;
	private int isPraise;
	private List<ImageUrl> image;
	private List<ChronicDiseaseVoList> detail;
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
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
	public String getFloor() {
		return floor;
	}
	public void setFloor(String floor) {
		this.floor = floor;
	}
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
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
