/*
 * Only supplies a no-argument constructor, passing 0 and nulls to UnderlineCampaign's five
 * parameters.
 */
package com.talvovia.activity.vo;

import com.talvovia.patient.beans.blog.UnderlineCampaign;

/**
 * 线下活动：新版的线下活动 UnderlineCampaign
 */
public class DoctorBlogActivtiyFragmentVos extends UnderlineCampaign {
	public DoctorBlogActivtiyFragmentVos() {
		super(0, null, null, null, null);
	}
}
