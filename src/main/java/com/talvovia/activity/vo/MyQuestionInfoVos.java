/*
 * One message in a question thread: an int type, the sender's picture and name, the text, an
 * Imgaes list, an int sender id and an int rate flag. The three ints read 0 when unset, and the
 * strings and the list read null.
 */
package com.talvovia.activity.vo;

import java.util.List;

public class MyQuestionInfoVos {
	private int type;
	private String senderUrl;
	private String name;
	private String content;
	/**
	 * Although named imageUrl, it holds Imgaes objects, each carrying an image string, not the URL
	 * strings themselves.
	 */
	private List<Imgaes> imageUrl;
	private int senderId;
	private int israte;
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getSenderUrl() {
		return senderUrl;
	}
	public void setSenderUrl(String senderUrl) {
		this.senderUrl = senderUrl;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public List<Imgaes> getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(List<Imgaes> imageUrl) {
		this.imageUrl = imageUrl;
	}
	public int getSenderId() {
		return senderId;
	}
	public void setSenderId(int senderId) {
		this.senderId = senderId;
	}
	public int getIsrate() {
		return israte;
	}
	public void setIsrate(int israte) {
		this.israte = israte;
	}
}
