/*
 * Describes one doctor's blog page: name and doctorUrl strings, blogCount and fans counts, an
 * isRate int and a list of Blogss. WeiboInfoVo holds one of these as its Content.
 */
package com.talvovia.activity.vo;

import java.util.List;

public class WeiboInfoVos {
	private String doctorName;
	private String doctorUrl;
	/**
	 * blogCount is stored separately from blogs, so it need not equal blogs.size(); both are set
	 * only through their own setters.
	 */
	private int blogCount;
	private int fans;
	private int isRate;
	private List<Blogss> blogs;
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
	public int getBlogCount() {
		return blogCount;
	}
	public void setBlogCount(int blogCount) {
		this.blogCount = blogCount;
	}
	public int getFans() {
		return fans;
	}
	public void setFans(int fans) {
		this.fans = fans;
	}
	public int getIsRate() {
		return isRate;
	}
	public void setIsRate(int isRate) {
		this.isRate = isRate;
	}
	public List<Blogss> getBlogs() {
		return blogs;
	}
	public void setBlogs(List<Blogss> blogs) {
		this.blogs = blogs;
	}
	
}
