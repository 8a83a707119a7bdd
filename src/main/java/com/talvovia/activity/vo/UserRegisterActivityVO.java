/*
 * Carries two ints, a status code and doctorId, each 0 until its setter runs; it holds no content
 * object.
 */
package com.talvovia.activity.vo;

/**
 * @Title: UserRegisterActivityVO.java
 * @Package com.talvovia.activity.vo
 * @Description: 用户注册
 *
 */
public class UserRegisterActivityVO {
	private int Status;
	private int doctorId;

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public int getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(int doctorId) {
		this.doctorId = doctorId;
	}

}
