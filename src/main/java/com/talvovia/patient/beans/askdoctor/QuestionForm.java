/*
 * Parcelable wrapper around a list of string-to-string maps, so a whole form's rows can be passed
 * between Android components in one object.
 */
package com.talvovia.patient.beans.askdoctor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuestionForm implements Parcelable {
	private ArrayList<Map<String, String>> mapList;

	public QuestionForm(ArrayList<Map<String, String>> mapList) {
		super();
		this.mapList = mapList;
	}

	protected QuestionForm(Parcel in) {
		mapList = new ArrayList<Map<String, String>>();
		// Reading starts from a fresh list, so the restored instance never shares the original
		// one. Each map inside is read back with the class loader given here, matching what
		// writeList wrote.
		in.readList(mapList, List.class.getClassLoader());
	}

	public static final Creator<QuestionForm> CREATOR = new Creator<QuestionForm>() {
		@Override
		public QuestionForm createFromParcel(Parcel in) {
			return new QuestionForm(in);
		}

		@Override
		public QuestionForm[] newArray(int size) {
			return new QuestionForm[size];
		}
	};

	public ArrayList<Map<String, String>> getMapList() {
		return mapList;
	}

	public void setMapList(ArrayList<Map<String, String>> mapList) {
		this.mapList = mapList;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The whole list is written as one value, which the Parcel constructor reads back with
		// readList.
		dest.writeList(mapList);
	}
}
