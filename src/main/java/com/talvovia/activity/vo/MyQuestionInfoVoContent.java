/*
 * Carries two ints from one reply, a status code and doctorAnswerId. Unlike the list wrappers here
 * it has no content object, and both values default to 0.
 */
package com.talvovia.activity.vo;

/**
 * @Title: MyQuestionInfoVoContent.java
 * @Package com.talvovia.activity.vo
 * @Description: 追问医生 返回的VO 对象
 *
 */
public class MyQuestionInfoVoContent {
	private int Status;
	private int doctorAnswerId;

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public int getDoctorAnswerId() {
		return doctorAnswerId;
	}

	public void setDoctorAnswerId(int doctorAnswerId) {
		this.doctorAnswerId = doctorAnswerId;
	}

}
