/*
 * Caches one image view, six text views and a LinearLayout from a row, found by id once in the
 * constructor and exposed through getters and setters. Two fields are read from ids whose names
 * differ from the field names, so searching the layout for the field name will not find them.
 */
package com.talvovia.activity.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvovia.patient.R;

public class MyFollowViewHolder {
	private ImageView follow_image;
	private TextView  follow_name;
	private TextView  follow_job;
	private TextView  follow_today;
	private TextView  follow_lingyu;
	private TextView  follow_time;
	private TextView follow_thirdpart;
	/**
	 * Unlike the other fields, this one is typed LinearLayout; its accessors sit above the
	 * constructor but behave the same as the rest.
	 */
	private LinearLayout follow_llthirdpart;

	public LinearLayout getFollow_llthirdpart() {
		return follow_llthirdpart;
	}

	public void setFollow_llthirdpart(LinearLayout follow_llthirdpart) {
		this.follow_llthirdpart = follow_llthirdpart;
	}

	public MyFollowViewHolder(View row) {
		follow_image = (ImageView) row.findViewById(R.id.follow_image);
		follow_name = (TextView) row.findViewById(R.id.follow_name);
		follow_job = (TextView) row.findViewById(R.id.follow_job);
		follow_today = (TextView) row.findViewById(R.id.follow_today);
		follow_lingyu = (TextView) row.findViewById(R.id.follow_lingyu);
		follow_time = (TextView) row.findViewById(R.id.follow_time);
		// follow_thirdpart comes from R.id.tvThirdPart and follow_llthirdpart from
		// R.id.llThirdPart; renaming either id in the layout must be matched here.
		follow_thirdpart= (TextView) row.findViewById(R.id.tvThirdPart);
		follow_llthirdpart= (LinearLayout) row.findViewById(R.id.llThirdPart);
	}

	public ImageView getFollow_image() {
		return follow_image;
	}

	public void setFollow_image(ImageView follow_image) {
		this.follow_image = follow_image;
	}

	public TextView getFollow_name() {
		return follow_name;
	}

	public void setFollow_name(TextView follow_name) {
		this.follow_name = follow_name;
	}

	public TextView getFollow_job() {
		return follow_job;
	}

	public void setFollow_job(TextView follow_job) {
		this.follow_job = follow_job;
	}

	public TextView getFollow_today() {
		return follow_today;
	}

	public void setFollow_today(TextView follow_today) {
		this.follow_today = follow_today;
	}

	public TextView getFollow_lingyu() {
		return follow_lingyu;
	}

	public void setFollow_lingyu(TextView follow_lingyu) {
		this.follow_lingyu = follow_lingyu;
	}

	public TextView getFollow_time() {
		return follow_time;
	}

	public void setFollow_time(TextView follow_time) {
		this.follow_time = follow_time;
	}

	public TextView getFollow_thirdpart() {
		return follow_thirdpart;
	}

	/**
	 * Stores the reference only; the LinearLayout held in follow_llthirdpart is a separate lookup
	 * and is not updated with it.
	 */
	public void setFollow_thirdpart(TextView follow_thirdpart) {
		this.follow_thirdpart = follow_thirdpart;
	}
}
