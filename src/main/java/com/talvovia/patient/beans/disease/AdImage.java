/*
 * Pairs an image string with a link url, with getters only and no setters.
 */
package com.talvovia.patient.beans.disease;

/**
 * 专科活动的广告图（Gson 解析）
 */
public class AdImage {
	private String image;
	private String url;

	public String getImage() {
		return image;
	}

	public String getUrl() {
		return url;
	}
}
