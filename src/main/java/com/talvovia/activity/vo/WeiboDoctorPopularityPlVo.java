/*
 * Combines a status code, a RateCount int and a list of WeiboDoctorPopularityPlVos, all set
 * independently.
 */
package com.talvovia.activity.vo;

import java.util.List;

/**
 * @Title: WeiboDoctorPopularityPlVo.java
 * @Package com.talvovia.activity.vo
 * @Description: 点赞评论 接口
 */
public class WeiboDoctorPopularityPlVo {
	private int Status;
	/**
	 * RateCount is stored apart from content, so nothing here keeps it equal to content.size().
	 */
	private int RateCount;
	private List<WeiboDoctorPopularityPlVos> content;

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public int getRateCount() {
		return RateCount;
	}

	public void setRateCount(int rateCount) {
		RateCount = rateCount;
	}

	public List<WeiboDoctorPopularityPlVos> getContent() {
		return content;
	}

	public void setContent(List<WeiboDoctorPopularityPlVos> content) {
		this.content = content;
	}
}
