/*
 * Holds a title, a subtitle and an int contentId. The id reads 0 when unset, so a real id of 0
 * cannot be told apart from a missing one.
 */
package com.talvovia.activity.vo;

public class ShouYeVos {
	private String title;
	private String subtitle;
	private int contentId;
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSubtitle() {
		return subtitle;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public int getContentId() {
		return contentId;
	}
	public void setContentId(int contentId) {
		this.contentId = contentId;
	}
}
