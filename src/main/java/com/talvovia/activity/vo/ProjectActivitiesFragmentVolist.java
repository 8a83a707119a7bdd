/*
 * Pairs a link url with an image string. Both are null until set, and the class holds nothing
 * else.
 */
package com.talvovia.activity.vo;

public class ProjectActivitiesFragmentVolist {
	private String url;
	private String image;
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
}
