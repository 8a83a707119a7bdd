/*
 * Holds a single askDoctorId string, passed as-is through the constructor and setter and printed
 * by toString.
 */
package com.talvovia.patient.beans.askdoctor;

public class QuestionId {
	private String askDoctorId;

	public QuestionId(String askDoctorId) {
		super();
		this.askDoctorId = askDoctorId;
	}

	public String getAskDoctorId() {
		return askDoctorId;
	}

	public void setAskDoctorId(String askDoctorId) {
		this.askDoctorId = askDoctorId;
	}

	@Override
	public String toString() {
		return "QuestionId{" +
				"askDoctorId=" + askDoctorId +
				'}';
	}
}
