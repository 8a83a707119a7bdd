/*
 * Pairs a status code with a list of MyQuestionFragmentVos; content is null, not empty, until
 * setContent is called, so callers check it before iterating.
 */
package com.talvovia.activity.vo;

import java.util.List;

/**
 * @Title: MyQuestionFragmentVO.java
 * @Package com.talvovia.activity.vo
 * @Description: 我的提问 VO
 *
 */
public class MyQuestionFragmentVO {
	private int Status;
	private List<MyQuestionFragmentVos> content;

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public List<MyQuestionFragmentVos> getContent() {
		return content;
	}

	public void setContent(List<MyQuestionFragmentVos> content) {
		this.content = content;
	}
}
