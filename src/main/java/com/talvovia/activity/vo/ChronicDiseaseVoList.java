/*
 * One post floor holding the sender's image and name, a floor label, a time and the text.
 * ChronicDiseaseVos extends this class for the opening post and also lists it for replies, so a
 * change here affects both.
 */
package com.talvovia.activity.vo;

public class ChronicDiseaseVoList {
	private String senderImage;
	private String senderName;
	/**
	 * Compared as text, "10" sorts before "2", so parse the value before ordering floors.
	 */
	private String floor;
	private String createtime;
	private String content;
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
}
