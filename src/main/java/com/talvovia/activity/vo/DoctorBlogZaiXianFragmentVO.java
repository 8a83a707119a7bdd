/*
 * Holds a status code and a list of DoctorBlogZaiXianFragmentVos entries; the list is null until
 * setContent is called.
 */
package com.talvovia.activity.vo;

import java.util.List;

public class DoctorBlogZaiXianFragmentVO {
	private int Status;
	private List<DoctorBlogZaiXianFragmentVos> content;
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public List<DoctorBlogZaiXianFragmentVos> getContent() {
		return content;
	}
	public void setContent(List<DoctorBlogZaiXianFragmentVos> content) {
		this.content = content;
	}
	
}
