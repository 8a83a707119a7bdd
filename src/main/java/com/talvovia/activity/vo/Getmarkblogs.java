/*
 * Adds only a no-argument constructor, passing 0 and four nulls to UnderlineCampaign.
 */
package com.talvovia.activity.vo;

import com.talvovia.patient.beans.blog.UnderlineCampaign;

/**
 * 收藏的活动：新版的线下活动 UnderlineCampaign
 */
public class Getmarkblogs extends UnderlineCampaign {
	public Getmarkblogs() {
		super(0, null, null, null, null);
	}
}
