/*
 * Wraps a status code and one UsersLoginActivityVos content object; content is null until
 * setContent is called, so callers check it before reading.
 */
package com.talvovia.activity.vo;

/**
 * @Title: UsersLoginActivityVO.java
 * @Package com.talvovia.activity.vo
 * @Description:  首页和发现 登录状态判断
 */
public class UsersLoginActivityVO {
	private int Status;
	private UsersLoginActivityVos content;

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public UsersLoginActivityVos getContent() {
		return content;
	}

	public void setContent(UsersLoginActivityVos content) {
		this.content = content;
	}

}
