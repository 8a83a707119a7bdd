/*
 * Holds an int status plus a reason string, and ZhuanZhen extends it unchanged. The fields are
 * capitalized behind getStatus and getReason.
 */
package com.talvovia.activity.vo;

public class IsValidVo {
	private int Status;
	private String Reason;
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public String getReason() {
		return Reason;
	}
	public void setReason(String reason) {
		Reason = reason;
	}
}
