/*
 * Carries two int counts, new_blog and new_message, each 0 until its setter runs;
 * PatientWeiduNumber holds one of these as its content.
 */
package com.talvovia.activity.vo;

/**
 * @Title: Contentss.java
 * @Package com.talvovia.activity.vo
 * @Description: 消息通知数量接口 Content
 *
 */
public class Contentss {
	private int new_blog;
	private int new_message;

	public int getNew_blog() {
		return new_blog;
	}
	public void setNew_blog(int new_blog) {
		this.new_blog = new_blog;
	}
	public int getNew_message() {
		return new_message;
	}
	public void setNew_message(int new_message) {
		this.new_message = new_message;
	}
}
