package com.talvovia.activity.vo;

public class DoctorBlogZaiXianFragmentVos {
	private int doctorId;
	private int doctorBlogId;
	private String imageUrl;
	private String doctorName;
	private String hospital;
	private String professionalTitles;
	private String blogNum;
	private String funNum;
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
	public String getHospital() {
		return hospital;
	}
	public void setHospital(String hospital) {
		this.hospital = hospital;
	}
	public String getProfessionalTitles() {
		return professionalTitles;
	}
	public void setProfessionalTitles(String professionalTitles) {
		this.professionalTitles = professionalTitles;
	}
	public String getBlogNum() {
		return blogNum;
	}
	public void setBlogNum(String blogNum) {
		this.blogNum = blogNum;
	}
	public String getFunNum() {
		return funNum;
	}
	public void setFunNum(String funNum) {
		this.funNum = funNum;
	}
}
