/*
 * Holds only an int doctorId, which reads 0 until set.
 */
package com.talvovia.activity.vo;

public class UsersLoginActivityVos {
	private int doctorId;
	public int getDoctorId() {
		return doctorId;
	}
	public void setDoctorId(int doctorId) {
		this.doctorId = doctorId;
	}
}
