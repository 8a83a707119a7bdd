/*
 * Holds a status code and a list of Patient entries, null until set, and adds a toString.
 */
package com.talvovia.activity.vo;

import java.util.List;

public class PatientQuestion {

	private int Status;
	private List<Patient> content;

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public List<Patient> getContent() {
		return content;
	}

	public void setContent(List<Patient> content) {
		this.content = content;
	}

	/**
	 * Builds its text from List.toString, so each Patient appears through its own toString; a null
	 * list prints as null.
	 */
	@Override
	public String toString() {
		return "PatientQuestion [Status=" + Status + ", content=" + content
				+ "]";
	}
	
}
