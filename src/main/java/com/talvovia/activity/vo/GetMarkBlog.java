/*
 * Holds a status code and a list of DoctorBlogActivtiyFragmentVos, the same shape as
 * DoctorBlogActivtiyFragmentVO, and adds a toString.
 */
package com.talvovia.activity.vo;

import java.util.List;

public class GetMarkBlog {

	private int Status;
	private List<DoctorBlogActivtiyFragmentVos> content;

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public List<DoctorBlogActivtiyFragmentVos> getContent() {
		return content;
	}

	public void setContent(List<DoctorBlogActivtiyFragmentVos> content) {
		this.content = content;
	}

	/**
	 * Prints content through List.toString, so each element appears as its own toString, and a
	 * null list prints as null.
	 */
	@Override
	public String toString() {
		return "GetMarkBlog [Status=" + Status + ", content=" + content + "]";
	}
	
}
