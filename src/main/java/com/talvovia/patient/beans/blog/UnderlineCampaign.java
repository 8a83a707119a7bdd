/*
 * Plain data holder for an activity entry with an ID, image URL, theme, address and content. It is
 * built once through the constructor and can be changed through the setters.
 */
package com.talvovia.patient.beans.blog;

public class UnderlineCampaign {
	private int activityId;
	private String imageUrl;
	private String theme;
	private String address;
	private String content;

	public void setActivityId(int activityId) {
		this.activityId = activityId;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getActivityId() {
		return activityId;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getTheme() {
		return theme;
	}

	public String getAddress() {
		return address;
	}

	public String getContent() {
		return content;
	}

	/**
	 * The only constructor, so every field has to be supplied up front. There is no empty instance
	 * to fill in later.
	 */
	public UnderlineCampaign(int activityId, String imageUrl, String theme, String address, String content) {
		super();
		this.activityId = activityId;
		this.imageUrl = imageUrl;
		this.theme = theme;
		this.address = address;
		this.content = content;
	}
}
