/*
 * Pairs a status code with a list of ShouYeVos; the list is null until setContent, and the getter
 * returns the stored reference.
 */
package com.talvovia.activity.vo;

import java.util.List;

/**
 * @Title: ShouYeVo.java
 * @Package com.talvovia.activity.vo
 * @Description: 首页接口 VO
 *
 */
public class ShouYeVo {
	private int Status;
	private List<ShouYeVos> content;

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public List<ShouYeVos> getContent() {
		return content;
	}

	public void setContent(List<ShouYeVos> content) {
		this.content = content;
	}

}
