/*
 * Pairs an int status with one ChronicDiseaseVos object; the fields start as 0 and null and change
 * only through the setters.
 */
package com.talvovia.activity.vo;

/**
 * @Title: ChronicDiseaseVo.java
 * @Package com.talvovia.activity.vo
 * @Description: 慢病管理VO
 *
 */
public class ChronicDiseaseVo {
	private int Status;
	private ChronicDiseaseVos Content;
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public ChronicDiseaseVos getContent() {
		return Content;
	}
	public void setContent(ChronicDiseaseVos content) {
		Content = content;
	}
	
}
