/*
 * Adds a time string to UnderlineCampaign; the constructor passes 0 and four nulls to the
 * superclass.
 */
package com.talvovia.activity.vo;

import com.talvovia.patient.beans.blog.UnderlineCampaign;

/**
 * 线下活动详情：新版的线下活动 UnderlineCampaign 加上时间
 */
public class DoctorTheLineInfoVos extends UnderlineCampaign {
	private String time;
	public DoctorTheLineInfoVos() {
		super(0, null, null, null, null);
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
}
