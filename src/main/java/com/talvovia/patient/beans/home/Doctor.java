package com.talvovia.patient.beans.home;

import com.talvovia.activity.vo.AboutMefragmenbtVo;

/**
 * 登录、GetDoctorInfo 返回的医生资料（Gson 解析）：旧版资料 AboutMefragmenbtVo 加上医生 id
 */
public class Doctor extends AboutMefragmenbtVo {
	private String doctorId;

	public String getDoctorId() {
		return doctorId;
	}
}
