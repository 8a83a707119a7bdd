/*
 * Pairs a status code with a list of UpdatePasswordVoinfo entries; the setters do no checking, so
 * a null list or any status value is accepted.
 */
package com.talvovia.activity.vo;

import java.util.List;

/**
 * @Title: UpdatePasswordVo.java
 * @Package com.talvovia.activity.vo
 * @Description: 修改密码 VO
 *
 */
public class UpdatePasswordVo {
	private int Status;
	private List<UpdatePasswordVoinfo> content;

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public List<UpdatePasswordVoinfo> getContent() {
		return content;
	}

	public void setContent(List<UpdatePasswordVoinfo> content) {
		this.content = content;
	}

}
