/*
 * Pairs a status code with a list of ProjectActivitiesFragmentVolist; the getter returns the
 * stored reference, and the list stays null until setContent is called.
 */
package com.talvovia.activity.vo;

import java.util.List;

/**
 * @Title: ProjectActivitiesFragmentVo.java
 * @Package com.talvovia.activity.vo
 * @Description: 项目活动VO
 *
 */
public class ProjectActivitiesFragmentVo {
	private int Status;
	private List<ProjectActivitiesFragmentVolist> Content;

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public List<ProjectActivitiesFragmentVolist> getContent() {
		return Content;
	}

	public void setContent(List<ProjectActivitiesFragmentVolist> content) {
		Content = content;
	}

}
