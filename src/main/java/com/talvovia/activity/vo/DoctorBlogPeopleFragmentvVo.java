/*
 * Adds only a no-argument constructor that passes zeros and nulls to Doctor.
 */
package com.talvovia.activity.vo;

import com.talvovia.patient.beans.blog.Doctor;

/**
 * 医生圈的医生：新版的博客医生 Doctor
 */
public class DoctorBlogPeopleFragmentvVo extends Doctor {
	public DoctorBlogPeopleFragmentvVo() {
		super(0, 0, null, null, null, null, null, null, 0, 0);
	}
}
