/*
 * Wraps a status code and one Contentss object, whose new_blog and new_message counts are read
 * through getContent; content is null until set.
 */
package com.talvovia.activity.vo;

/**
 * @Title: PatientWeiduNumber.java
 * @Package com.talvovia.activity.vo
 * @Description: 消息通知 -数量
 *
 */
public class PatientWeiduNumber {
	private int Status;
	private Contentss content;

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public Contentss getContent() {
		return content;
	}

	public void setContent(Contentss content) {
		this.content = content;
	}

}
