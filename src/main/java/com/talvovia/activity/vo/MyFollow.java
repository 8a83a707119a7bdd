/*
 * Holds a status and a list of Content entries. The list is null when never set, so check it
 * before iterating.
 */
package com.talvovia.activity.vo;

import java.util.List;

public class MyFollow {
	private int Status;
	private List<Content> content;
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public List<Content> getContent() {
		return content;
	}
	public void setContent(List<Content> content) {
		this.content = content;
	}
}
