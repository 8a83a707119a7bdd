/*
 * The no-argument constructor gives Doctor's ten parameters zeros and nulls; only the date field
 * is added here.
 */
package com.talvovia.activity.vo;

import com.talvovia.patient.beans.blog.Doctor;

/**
 * 关注的医生：新版的博客医生 Doctor 加上关注的日期
 */
public class Content extends Doctor {
	private String date;
	public Content() {
		super(0, 0, null, null, null, null, null, null, 0, 0);
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
}
