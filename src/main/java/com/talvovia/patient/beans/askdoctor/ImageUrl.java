/*
 * Pairs a full image address with a thumbnail address. Both strings are null until set, and
 * nothing here links them.
 */
package com.talvovia.patient.beans.askdoctor;

public class ImageUrl {
	private String image;// 原图地址
	private String imageSmall;// 缩略图地址

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getImageSmall() {
		return imageSmall;
	}

	public void setImageSmall(String imageSmall) {
		this.imageSmall = imageSmall;
	}
}
