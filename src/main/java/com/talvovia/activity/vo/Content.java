package com.talvovia.activity.vo;

public class Content {
	private int doctorId;
	private int doctorBlogId;
	private String imageUrl;
	private String doctorName;
	private String position;
	private String major;
	private String date;
	public int getDoctorId() {
		return doctorId;
	}
	public void setDoctorId(int doctorId) {
		this.doctorId = doctorId;
	}
	public int getDoctorBlogId() {
		return doctorBlogId;
	}
	public void setDoctorBlogId(int doctorBlogId) {
		this.doctorBlogId = doctorBlogId;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getDoctorName() {
		return doctorName;
	}
	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}
	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public String getMajor() {
		return major;
	}
	public void setMajor(String major) {
		this.major = major;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
}
