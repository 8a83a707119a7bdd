/*
 * Wraps one url string; Blogss keeps its images as a list of these.
 */
package com.talvovia.activity.vo;

public class Urls {
	private String url;
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
