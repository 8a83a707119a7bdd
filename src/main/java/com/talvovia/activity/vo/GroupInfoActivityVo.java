/*
 * Wraps a status code and a list of GroupInfoActivityVoList entries; the list is null until
 * setContent runs, and the getter hands back that same list.
 */
package com.talvovia.activity.vo;

import java.util.List;

/**
 * @Title: GroupInfoActivityVo.java
 * @Package com.talvovia.activity.vo
 * @Description: 医生团队
 *
 */
public class GroupInfoActivityVo {
	private int Status;
	private List<GroupInfoActivityVoList> Content;

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public List<GroupInfoActivityVoList> getContent() {
		return Content;
	}

	public void setContent(List<GroupInfoActivityVoList> content) {
		Content = content;
	}

}
