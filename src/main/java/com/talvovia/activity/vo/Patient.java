/*
 * A patient record with an int userId plus strings for the picture, nickname, age, date, content,
 * birthday and solved marker, all stored exactly as set.
 */
package com.talvovia.activity.vo;

/**
 * getImage_url() reads the same field as getImageUrl() (key imageUrl).
 */
public class Patient {
	/**
	 * This is an int here, while the blog User class keeps userId as a string, so converting
	 * between the two needs parsing.
	 */
	private int userId;
	private String imageUrl;
	private String nickname;
	/**
	 * Age and birthday are separate strings, and nothing here derives one from the other or keeps
	 * them consistent.
	 */
	private String age;
	private String date;
	private String content;
	private String birthday;
	private String issolve;
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getAge() {
		return age;
	}
	public void setAge(String age) {
		this.age = age;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getBirthday() {
		return birthday;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public String getIssolve() {
		return issolve;
	}
	public void setIssolve(String issolve) {
		this.issolve = issolve;
	}
	/**
	 * There is no matching setImage_url, so writes to the picture must go through setImageUrl.
	 */
	public String getImage_url() {
		return imageUrl;
	}
}
