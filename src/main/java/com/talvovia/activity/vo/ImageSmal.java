/*
 * Holds one smallImageUrl string, which is null until it is set.
 */
package com.talvovia.activity.vo;

public class ImageSmal {
	private String smallImageUrl;

	public String getSmallImageUrl() {
		return smallImageUrl;
	}

	public void setSmallImageUrl(String smallImageUrl) {
		this.smallImageUrl = smallImageUrl;
	}
}
