/*
 * Carries two ints from one reply, a status code and doctor_blog_id, each 0 until set; it has no
 * content object.
 */
package com.talvovia.activity.vo;

/**
 * @Title: SendMicroVo.java
 * @Package com.talvovia.activity.vo
 * @Description: 发表微博 VO
 *
 */
public class SendMicroVo {
	private int Status;
	private int doctor_blog_id;

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public int getDoctor_blog_id() {
		return doctor_blog_id;
	}

	public void setDoctor_blog_id(int doctor_blog_id) {
		this.doctor_blog_id = doctor_blog_id;
	}

}
