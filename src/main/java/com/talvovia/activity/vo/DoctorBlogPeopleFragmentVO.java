/*
 * Wraps a status code and a list of DoctorBlogPeopleFragmentvVo entries; the getter returns the
 * stored list itself, so edits made through it change this object's content.
 */
package com.talvovia.activity.vo;

import java.util.List;

/**
 * @Title: DoctorBlogPeopleFragmentVO.java
 * @Package com.talvovia.activity.vo
 * @Description: 众家医言 VO
 *
 */
public class DoctorBlogPeopleFragmentVO {
	private int Status;
	private List<DoctorBlogPeopleFragmentvVo> content;
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public List<DoctorBlogPeopleFragmentvVo> getContent() {
		return content;
	}
	public void setContent(List<DoctorBlogPeopleFragmentvVo> content) {
		this.content = content;
	}
}
