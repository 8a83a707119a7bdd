/*
 * Holds a status code and a list of DoctorBlogActivtiyFragmentVos, the same element type
 * GetMarkBlog uses; content stays null until setContent, so callers check it before iterating.
 */
package com.talvovia.activity.vo;

import java.util.List;

/**
 * @Title: DoctorBlogActivtiyFragmentVO.java
 * @Package com.talvovia.activity.vo
 * @Description: 聊病VO
 *
 */
public class DoctorBlogActivtiyFragmentVO {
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
	
}
