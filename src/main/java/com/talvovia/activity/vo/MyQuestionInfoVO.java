/*
 * Pairs a status code with a list of MyQuestionInfoVos; the getter returns the stored list
 * reference, and content is null until setContent runs.
 */
package com.talvovia.activity.vo;

import java.util.List;

/**
 * @Title: MyQuestionInfoVO.java
 * @Package com.talvovia.activity.vo
 * @Description: 我的提问详情 VO
 *
 */
public class MyQuestionInfoVO {
	private int Status;
	private List<MyQuestionInfoVos> content;

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public List<MyQuestionInfoVos> getContent() {
		return content;
	}

	public void setContent(List<MyQuestionInfoVos> content) {
		this.content = content;
	}
}
