package com.talvovia.activity.vo;

public class GuanzhuVO {
	private int Status;
	private String Message;
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public String getMessage() {
		return Message;
	}
	public void setMessage(String message) {
		Message = message;
	}
}
