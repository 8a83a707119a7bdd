/*
 * One question row with an image URL, nickname, birthday, text and a solved marker, all strings
 * stored as given. Because the field is named image_url, its accessors are getImage_url and
 * setImage_url.
 */
package com.talvovia.activity.vo;

public class DoctorJiliuVOs {
	private String image_url;
	private String nickname;
	private String birthday;
	private String content;
	/**
	 * This is a string, so compare it with equals, and expect null when it is absent.
	 */
	private String issolve;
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
	public String getBirthday() {
		return birthday;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getIssolve() {
		return issolve;
	}
	public void setIssolve(String issolve) {
		this.issolve = issolve;
	}
}
