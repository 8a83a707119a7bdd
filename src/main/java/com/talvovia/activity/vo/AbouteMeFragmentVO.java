/*
 * Holds a status code and one AboutMefragmenbtVo content object, read and written only through the
 * plain getters and setters below.
 */
package com.talvovia.activity.vo;

/**
 * @Title: AbouteMeFragmentVO.java
 * @Package com.talvovia.activity.vo
 * @Description: 关于我们 VO
 *
 */
public class AbouteMeFragmentVO {
	private int Status;
	private AboutMefragmenbtVo content;
	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public AboutMefragmenbtVo getContent() {
		return content;
	}

	public void setContent(AboutMefragmenbtVo content) {
		this.content = content;
	}
}
