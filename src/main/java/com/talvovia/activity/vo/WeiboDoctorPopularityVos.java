/*
 * One popular blog post: an int id, the text, the doctor's name and picture, and up to four image
 * strings in fixed slots. All the strings read null until set.
 */
package com.talvovia.activity.vo;

public class WeiboDoctorPopularityVos {
	/**
	 * This is an int, so it reads 0 when unset.
	 */
	private int doctorBlogId;
	private String blog;
	private String doctorName;
	private String doctorUrl;
	/**
	 * Images use four fixed slots instead of a list. A post with fewer images leaves the later
	 * slots null, and a fifth image has no slot.
	 */
	private String image1;
	private String image2;
	private String image3;
	private String image4;
	public int getDoctorBlogId() {
		return doctorBlogId;
	}
	public void setDoctorBlogId(int doctorBlogId) {
		this.doctorBlogId = doctorBlogId;
	}
	public String getBlog() {
		return blog;
	}
	public void setBlog(String blog) {
		this.blog = blog;
	}
	public String getDoctorName() {
		return doctorName;
	}
	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}
	public String getDoctorUrl() {
		return doctorUrl;
	}
	public void setDoctorUrl(String doctorUrl) {
		this.doctorUrl = doctorUrl;
	}
	public String getImage1() {
		return image1;
	}
	public void setImage1(String image1) {
		this.image1 = image1;
	}
	public String getImage2() {
		return image2;
	}
	public void setImage2(String image2) {
		this.image2 = image2;
	}
	public String getImage3() {
		return image3;
	}
	public void setImage3(String image3) {
		this.image3 = image3;
	}
	public String getImage4() {
		return image4;
	}
	public void setImage4(String image4) {
		this.image4 = image4;
	}
}
