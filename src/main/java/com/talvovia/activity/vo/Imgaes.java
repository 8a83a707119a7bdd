/*
 * Wraps one image string; MyQuestionInfoVos holds a list of these.
 */
package com.talvovia.activity.vo;

public class Imgaes {
	private String image;
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
}
