/*
 * Holds two ints, a status code and askDoctorId, each 0 until its setter runs.
 */
package com.talvovia.activity.vo;

public class FeverVo {
	private int Status;
	private int askDoctorId;

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public int getAskDoctorId() {
		return askDoctorId;
	}

	public void setAskDoctorId(int askDoctorId) {
		this.askDoctorId = askDoctorId;
	}
}
