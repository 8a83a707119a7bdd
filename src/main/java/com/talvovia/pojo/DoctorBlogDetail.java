/*
 * Holds a doctor's name, doctorUrl, blog and fan counts, blog text and image list, set only by the
 * constructor and with no getters.
 */
package com.talvovia.pojo;

import java.util.List;

public class DoctorBlogDetail {
	private String doctorName;
	private String doctorUrl;
	private int blogCount;
	private int fans;
	private String blog;
	private List<String> images;

	public DoctorBlogDetail(String doctorName, String doctorUrl, int blogCount, int fans, String blog, List<String> images) {
		this.doctorName = doctorName;
		this.doctorUrl = doctorUrl;
		this.blogCount = blogCount;
		this.fans = fans;
		this.blog = blog;
		this.images = images;
	}
}
