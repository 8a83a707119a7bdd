/*
 * One comment row holding the commenter's picture, nickname and comment text, all strings stored
 * unchanged. The image_url field gives accessors getImage_url and setImage_url.
 */
package com.talvovia.activity.vo;

public class WeiboDoctorPopularityPlVos {
	private String image_url;
	private String nickname;
	private String comments;
	public String getImage_url() {
		return image_url;
	}
	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getComments() {
		return comments;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
}
