/*
 * Holds only an int Status behind getStatus and setStatus.
 */
package com.talvovia.activity.vo;

public class perfectInfoVo {
	private int Status;
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
}
