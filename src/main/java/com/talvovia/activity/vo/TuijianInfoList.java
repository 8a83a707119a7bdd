/*
 * One asked-question row with nine fields: an int askDoctorId plus strings for the content,
 * nickname, age, picture, time, solved marker, referral text and remark. Every setter stores its
 * value unchanged, and the strings read null until set.
 */
package com.talvovia.activity.vo;

/**
 * The ask lists send askDoctorId, imageUrl, createTime; DoctorAnswerList sends ask_doctor_id, image_url,
 * create_time, which fastjson also binds to these fields. The snake_case getters read the same fields.
 */
public class TuijianInfoList {
	/**
	 * Because this is an int, an absent id reads 0 through both getAskDoctorId and
	 * getAsk_doctor_id.
	 */
	private int askDoctorId;
	private String content;
	private String nickname;
	private String age;
	private String imageUrl;
	private String createTime;
	/**
	 * This is a string marker, so compare it with equals rather than ==, and allow for null.
	 */
	private String issolve;
	private String referralText;
	private String remark;
	public int getAskDoctorId() {
		return askDoctorId;
	}
	public void setAskDoctorId(int askDoctorId) {
		this.askDoctorId = askDoctorId;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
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
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getIssolve() {
		return issolve;
	}
	public void setIssolve(String issolve) {
		this.issolve = issolve;
	}
	public String getReferralText() {
		return referralText;
	}
	public void setReferralText(String referralText) {
		this.referralText = referralText;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	/**
	 * These alias getters have no setters, so a bean tool that lists properties sees
	 * ask_doctor_id, create_time and image_url as read-only.
	 */
	public int getAsk_doctor_id() {
		return askDoctorId;
	}
	public String getCreate_time() {
		return createTime;
	}
	public String getImage_url() {
		return imageUrl;
	}
}
