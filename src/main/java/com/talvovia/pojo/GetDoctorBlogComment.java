/*
 * One blog comment: user id, nickname, image URL and comment text, all set by the constructor.
 * Getters expose everything except userId.
 */
package com.talvovia.pojo;

public class GetDoctorBlogComment {
	private int userId;
	private String nickname;
	private String imageurl;
	private String comments;

	public GetDoctorBlogComment(int userId, String nickname, String imageurl, String comments) {
		this.userId = userId;
		this.nickname = nickname;
		this.imageurl = imageurl;
		this.comments = comments;
	}

	public String getNickname() {
		return nickname;
	}

	public String getImageurl() {
		return imageurl;
	}

	public String getComments() {
		return comments;
	}
}
