/*
 * Holds one comment or reply, set once through the constructor; getters expose user name, image,
 * content and date, but nothing reads id back.
 */
package com.talvovia.patient.beans.home;

/**
 * 评论、回复
 */
public class Comment {
	private String id;
	private String userName;
	private String userImg;
	private String content;
	private String date;

	public Comment(String id, String userName, String userImg, String content, String date) {
		this.id = id;
		this.userName = userName;
		this.userImg = userImg;
		this.content = content;
		this.date = date;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserImg() {
		return userImg;
	}

	public String getContent() {
		return content;
	}

	public String getDate() {
		return date;
	}
}
