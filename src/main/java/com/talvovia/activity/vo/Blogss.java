/*
 * One blog entry: an int id, a creation time, the text, a rating count and a list of Urls images,
 * all stored unchanged.
 */
package com.talvovia.activity.vo;

import java.util.List;

public class Blogss {
	private int doctorBlogId;
	private String createtime;
	private String content;
	/**
	 * Kept as a String, so arithmetic on it needs parsing, and an unset value is null rather than
	 * 0.
	 */
	private String rateCount;
	private List<Urls> image;
	public int getDoctorBlogId() {
		return doctorBlogId;
	}
	public void setDoctorBlogId(int doctorBlogId) {
		this.doctorBlogId = doctorBlogId;
	}
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getRateCount() {
		return rateCount;
	}
	public void setRateCount(String rateCount) {
		this.rateCount = rateCount;
	}
	public List<Urls> getImage() {
		return image;
	}
	/**
	 * Stores the caller's list reference, so later edits to that list show through getImage.
	 */
	public void setImage(List<Urls> image) {
		this.image = image;
	}
}
