/*
 * Pairs an int status with a list of DoctorJiliuVOs; the plain getters and setters do no checking,
 * so any status value or a null list is accepted.
 */
package com.talvovia.activity.vo;

import java.util.List;

/**
 * @Title: DoctorJiliuVO.java
 * @Package com.talvovia.activity.vo
 * @Description: 口袋医生系列课堂 VO
 *
 */
public class DoctorJiliuVO {
	private int Status;
	private List<DoctorJiliuVOs> content;

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public List<DoctorJiliuVOs> getContent() {
		return content;
	}

	public void setContent(List<DoctorJiliuVOs> content) {
		this.content = content;
	}

}
