/*
 * Wraps a status code and one WeiboDoctorPopularityVos content object; content is null until
 * setContent is called, so callers check it before reading.
 */
package com.talvovia.activity.vo;

/**
 * @Title: WeiboDoctorPopularityVO.java
 * @Package com.talvovia.activity.vo
 * @Description: 点赞 接口
 *
 */
public class WeiboDoctorPopularityVO {
	private int Status;
	private WeiboDoctorPopularityVos content;

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public WeiboDoctorPopularityVos getContent() {
		return content;
	}

	public void setContent(WeiboDoctorPopularityVos content) {
		this.content = content;
	}

}
