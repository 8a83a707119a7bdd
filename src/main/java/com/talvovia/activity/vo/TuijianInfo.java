/*
 * Holds a status code and a list of TuijianInfoList entries; the list stays null until setContent
 * runs, so callers check it before iterating.
 */
package com.talvovia.activity.vo;

import java.util.List;

/**
 * @Title: TuijianInfo.java
 * @Package com.talvovia.activity.vo
 * @Description: 推荐 接口 VO 
 *
 */
public class TuijianInfo {

	private int Status;
	private List<TuijianInfoList> content;

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public List<TuijianInfoList> getContent() {
		return content;
	}

	public void setContent(List<TuijianInfoList> content) {
		this.content = content;
	}

}
