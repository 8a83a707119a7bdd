/*
 * A followed-patient record whose five strings travel between Android components as a Parcel.
 * writeToParcel and User(Parcel) must use the same order: userId, imageUrl, nickname, age, date.
 * CREATOR rebuilds each instance through that constructor.
 */
package com.talvovia.patient.beans.blog;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 关注的患者（Gson 解析）
 */
public class User implements Parcelable {
	private String userId;
	private String imageUrl;
	private String nickname;
	private String age;
	private String date;

	public String getUserId() {
		return userId;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAge() {
		return age;
	}

	public String getDate() {
		return date;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the parcel layout, so adding a field means appending it here and in
		// User(Parcel) at the same position.
		dest.writeString(userId);
		dest.writeString(imageUrl);
		dest.writeString(nickname);
		dest.writeString(age);
		dest.writeString(date);
	}

	public static final Creator<User> CREATOR = new Creator<User>() {
		@Override
		public User createFromParcel(Parcel source) {
			return new User(source);
		}

		@Override
		public User[] newArray(int size) {
			return new User[size];
		}
	};

	protected User(Parcel in) {
		userId = in.readString();
		imageUrl = in.readString();
		nickname = in.readString();
		age = in.readString();
		date = in.readString();
	}
}
