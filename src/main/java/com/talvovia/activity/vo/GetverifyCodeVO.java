/*
 * Pairs an int status with a code string. The status reads 0 and the code reads null until set.
 */
package com.talvovia.activity.vo;

public class GetverifyCodeVO {
	private int Status;
	private String code;
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
}
