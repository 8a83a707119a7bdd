/*
 * Combines three parts that are set separately: a status code, an Images list of ImageUrls and one
 * DoctorTheLineInfoVos content object.
 */
package com.talvovia.activity.vo;

import java.util.List;

/**
 * @Title: DoctorTheLineInfoVO.java
 * @Package com.talvovia.activity.vo
 * @Description: 口袋医生在线课堂详情
 *
 */
public class DoctorTheLineInfoVO {
	private int Status;
	/**
	 * Images can be null while content is set, because neither setter checks the other.
	 */
	private List<ImageUrls> Images;// 图片数据结构
	private DoctorTheLineInfoVos content;// 文章数据结构

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public List<ImageUrls> getImages() {
		return Images;
	}

	public void setImages(List<ImageUrls> images) {
		Images = images;
	}

	public DoctorTheLineInfoVos getContent() {
		return content;
	}

	public void setContent(DoctorTheLineInfoVos content) {
		this.content = content;
	}

}
