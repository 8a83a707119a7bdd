/*
 * Parcelable profile of one doctor's blog: name, avatar URL, blog count, fan count, a rate flag
 * and the list of BlogContentDetail posts. writeToParcel and the Parcel constructor must read and
 * write the same fields in the same order, because Parcel values carry no names. The nested posts
 * are parcelled with BlogContentDetail's own CREATOR.
 */
package com.talvovia.patient.beans.blog;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BlogContent implements Parcelable {
	private String doctorName;
	private String doctorUrl;
	private int blogCount;
	private int fans;
	private int isRate;
	private ArrayList<BlogContentDetail> blogs;

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getDoctorUrl() {
		return doctorUrl;
	}

	public void setDoctorUrl(String doctorUrl) {
		this.doctorUrl = doctorUrl;
	}

	public int getBlogCount() {
		return blogCount;
	}

	public void setBlogCount(int blogCount) {
		this.blogCount = blogCount;
	}

	public int getFans() {
		return fans;
	}

	public void setFans(int fans) {
		this.fans = fans;
	}

	public int getIsRate() {
		return isRate;
	}

	public void setIsRate(int isRate) {
		this.isRate = isRate;
	}

	public ArrayList<BlogContentDetail> getBlogs() {
		return blogs;
	}

	public void setBlogs(ArrayList<BlogContentDetail> blogs) {
		this.blogs = blogs;
	}

	/**
	 * A no-argument constructor that leaves every field at its default, for code that fills the
	 * object through the setters.
	 */
	public BlogContent() {
	}

	public BlogContent(String doctorName, String doctorUrl, int blogCount, int fans, int isRate,
			ArrayList<BlogContentDetail> blogs) {
		super();
		this.doctorName = doctorName;
		this.doctorUrl = doctorUrl;
		this.blogCount = blogCount;
		this.fans = fans;
		this.isRate = isRate;
		this.blogs = blogs;
	}

	/**
	 * Reads in exactly the order writeToParcel writes: two strings, three ints, then the typed
	 * list. Reordering either side shifts every later value.
	 */
	protected BlogContent(Parcel in) {
		doctorName = in.readString();
		doctorUrl = in.readString();
		blogCount = in.readInt();
		fans = in.readInt();
		isRate = in.readInt();
		// createTypedArrayList rebuilds each element with BlogContentDetail.CREATOR, matching
		// writeTypedList below.
		blogs = in.createTypedArrayList(BlogContentDetail.CREATOR);
	}

	public static final Creator<BlogContent> CREATOR = new Creator<BlogContent>() {
		@Override
		public BlogContent createFromParcel(Parcel in) {
			return new BlogContent(in);
		}

		@Override
		public BlogContent[] newArray(int size) {
			return new BlogContent[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(doctorName);
		dest.writeString(doctorUrl);
		dest.writeInt(blogCount);
		dest.writeInt(fans);
		dest.writeInt(isRate);
		dest.writeTypedList(blogs);
	}

}
