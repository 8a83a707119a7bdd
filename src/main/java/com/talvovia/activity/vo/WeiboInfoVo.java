/*
 * Pairs a status code with one WeiboInfoVos object; Content is null until setContent runs.
 */
package com.talvovia.activity.vo;

/**
 * @Title: WeiboInfoVo.java
 * @Package com.talvovia.activity.vo
 * @Description: 其他医生微博列表
 *
 */
public class WeiboInfoVo {
	private int Status;
	private WeiboInfoVos Content;
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public WeiboInfoVos getContent() {
		return Content;
	}
	public void setContent(WeiboInfoVos content) {
		Content = content;
	}
}
