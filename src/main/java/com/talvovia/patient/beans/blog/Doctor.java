/*
 * Parcelable summary of a doctor: IDs for the doctor and the doctor's blog, an image URL, name,
 * position, major, hospital and professional titles, and two counters. It is built either from the
 * full constructor or from a Parcel. The Parcel round trip depends on writeToParcel and the
 * protected constructor handling the fields in the same order.
 */
package com.talvovia.patient.beans.blog;

import android.os.Parcel;
import android.os.Parcelable;

public class Doctor implements Parcelable {
	private int doctorId;
	private int doctorBlogId;
	private String imageUrl;
	private String doctorName;
	private String position;

	private String major;
	private String hospital;
	private String professionalTitles;

	private int blogNum;
	private int funNum;

	/**
	 * Sets all ten fields. There is no no-argument constructor, so this or the Parcel constructor
	 * is needed to make an instance.
	 */
	public Doctor(int doctorId, int doctorBlogId, String imageUrl, String doctorName, String position, String major,
			String hospital, String professionalTitles, int blogNum, int funNum) {
		super();
		this.doctorId = doctorId;
		this.doctorBlogId = doctorBlogId;
		this.imageUrl = imageUrl;
		this.doctorName = doctorName;
		this.position = position;
		this.major = major;
		this.hospital = hospital;
		this.professionalTitles = professionalTitles;
		this.blogNum = blogNum;
		this.funNum = funNum;
	}

	public int getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(int doctorId) {
		this.doctorId = doctorId;
	}

	public int getDoctorBlogId() {
		return doctorBlogId;
	}

	public void setDoctorBlogId(int doctorBlogId) {
		this.doctorBlogId = doctorBlogId;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getMajor() {
		return major;
	}

	public void setMajor(String major) {
		this.major = major;
	}

	public String getHospital() {
		return hospital;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

	public String getProfessionalTitles() {
		return professionalTitles;
	}

	public void setProfessionalTitles(String professionalTitles) {
		this.professionalTitles = professionalTitles;
	}

	public int getBlogNum() {
		return blogNum;
	}

	public void setBlogNum(int blogNum) {
		this.blogNum = blogNum;
	}

	public int getFunNum() {
		return funNum;
	}

	public void setFunNum(int funNum) {
		this.funNum = funNum;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the two IDs first, then six strings, then the two counters. Any change here must be
	 * matched in the Parcel constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(doctorId);
		dest.writeInt(doctorBlogId);
		dest.writeString(imageUrl);
		dest.writeString(doctorName);
		dest.writeString(position);
		dest.writeString(major);
		dest.writeString(hospital);
		dest.writeString(professionalTitles);
		dest.writeInt(blogNum);
		dest.writeInt(funNum);
	}

	/**
	 * Android uses CREATOR to restore Doctor objects and arrays from a Parcel. It delegates to the
	 * protected constructor below.
	 */
	public static final Creator<Doctor> CREATOR = new Creator<Doctor>() {
		@Override
		public Doctor createFromParcel(Parcel source) {
			return new Doctor(source);
		}

		@Override
		public Doctor[] newArray(int size) {
			return new Doctor[size];
		}
	};

	/**
	 * Reads back in the order written: doctorId, doctorBlogId, six strings from imageUrl to
	 * professionalTitles, then blogNum and funNum.
	 */
	protected Doctor(Parcel in) {
		doctorId = in.readInt();
		doctorBlogId = in.readInt();
		imageUrl = in.readString();
		doctorName = in.readString();
		position = in.readString();
		major = in.readString();
		hospital = in.readString();
		professionalTitles = in.readString();
		blogNum = in.readInt();
		funNum = in.readInt();
	}
}
