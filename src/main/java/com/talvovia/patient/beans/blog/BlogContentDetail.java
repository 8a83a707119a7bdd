/*
 * Parcelable record for a single blog post: ID, title, content, rate count and creation time, with
 * the time kept as a String. It is parcelled field by field in a fixed order, and BlogContent uses
 * its CREATOR to restore a list of posts.
 */
package com.talvovia.patient.beans.blog;

import android.os.Parcel;
import android.os.Parcelable;

public class BlogContentDetail implements Parcelable {
	private int doctorBlogId;
	private String title;
	private String content;
	private int rateCount;
	private String createtime;

	public int getDoctorBlogId() {
		return doctorBlogId;
	}

	public void setDoctorBlogId(int doctorBlogId) {
		this.doctorBlogId = doctorBlogId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getRateCount() {
		return rateCount;
	}

	public void setRateCount(int rateCount) {
		this.rateCount = rateCount;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	/**
	 * A no-argument constructor that leaves every field at its default, for code that fills the
	 * object through the setters.
	 */
	public BlogContentDetail() {
	}

	public BlogContentDetail(int doctorBlogId, String title, String content, int rateCount, String createtime) {
		super();
		this.doctorBlogId = doctorBlogId;
		this.title = title;
		this.content = content;
		this.rateCount = rateCount;
		this.createtime = createtime;
	}

	/**
	 * Must match writeToParcel's order exactly: int, string, string, int, string.
	 */
	protected BlogContentDetail(Parcel in) {
		doctorBlogId = in.readInt();
		title = in.readString();
		content = in.readString();
		rateCount = in.readInt();
		createtime = in.readString();
	}

	public static final Creator<BlogContentDetail> CREATOR = new Creator<BlogContentDetail>() {
		@Override
		public BlogContentDetail createFromParcel(Parcel in) {
			return new BlogContentDetail(in);
		}

		@Override
		public BlogContentDetail[] newArray(int size) {
			return new BlogContentDetail[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes in the same order the Parcel constructor reads, so a field added here must also be
	 * added there in the same position.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(doctorBlogId);
		dest.writeString(title);
		dest.writeString(content);
		dest.writeInt(rateCount);
		dest.writeString(createtime);
	}
}
