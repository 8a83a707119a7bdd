/*
 * Chat message record with the sender's ID, name and avatar, a type code, a rate flag, text
 * content, lists of image and audio attachments, and a recording's duration and local file path.
 * It is a plain mutable holder with no validation.
 */
package com.talvovia.patient.beans.askdoctor;

import java.util.List;

public class Message {
	private int senderId;// 发送者ID

	private int type;

	private String name;// 名称

	private String senderUrl;// 发送者头像地址
	/**
	 * An int flag kept as given; the class does not check its values.
	 */
	private int israte;
	private String content;// 消息内容

	private List<ImageUrl> imageUrl;// 图片的URL地址

	private List<AudioUrl> audioUrl;// 语音的地址

	/**
	 * A float, unlike AudioUrl.duringTime, which is a String.
	 */
	private float duringTime;// 语音时长

	private String filePath;// 录音文件地址

	/**
	 * Sets every field.
	 */
	public Message(int senderId, int type, String name, String senderUrl, int israte, String content,
			List<ImageUrl> imageUrl, List<AudioUrl> audioUrl, float duringTime, String filePath) {
		this.senderId = senderId;
		this.type = type;
		this.name = name;
		this.senderUrl = senderUrl;
		this.israte = israte;
		this.content = content;
		this.imageUrl = imageUrl;
		this.audioUrl = audioUrl;
		this.duringTime = duringTime;
		this.filePath = filePath;
	}

	/**
	 * Leaves senderId and israte at 0, duringTime at 0.0f and filePath null, so callers of this
	 * constructor must set those fields through the setters if they need them.
	 */
	public Message(int type, String name, String senderUrl, String content, List<ImageUrl> imageUrl,
			List<AudioUrl> audioUrl) {
		this.type = type;
		this.name = name;
		this.senderUrl = senderUrl;
		this.content = content;
		this.imageUrl = imageUrl;
		this.audioUrl = audioUrl;
	}

	public int getSenderId() {
		return senderId;
	}

	public void setSenderId(int senderId) {
		this.senderId = senderId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSenderUrl() {
		return senderUrl;
	}

	public void setSenderUrl(String senderUrl) {
		this.senderUrl = senderUrl;
	}

	public int getIsrate() {
		return israte;
	}

	public void setIsrate(int israte) {
		this.israte = israte;
	}
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<ImageUrl> getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(List<ImageUrl> imageUrl) {
		this.imageUrl = imageUrl;
	}

	public List<AudioUrl> getAudioUrl() {
		return audioUrl;
	}

	public void setAudioUrl(List<AudioUrl> audioUrl) {
		this.audioUrl = audioUrl;
	}

	public float getDuringTime() {
		return duringTime;
	}

	public void setDuringTime(float duringTime) {
		this.duringTime = duringTime;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

}
