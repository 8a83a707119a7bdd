/*
 * Caches one image view and two text views of a row, found by id once in the constructor and
 * handed out through getters; setters replace only the cached reference.
 */
package com.talvovia.activity.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvovia.patient.R;

public class ShouYeViewHolder {
	private ImageView user_main_image;
	private TextView user_main_title;
	private TextView user_main_neirong;
	
	/**
	 * A row lacking any of these ids leaves that field null, and a view of another class under the
	 * id makes the cast throw ClassCastException.
	 */
	public ShouYeViewHolder(View row) {
		user_main_image = (ImageView) row.findViewById(R.id.user_main_image);
		user_main_title = (TextView) row.findViewById(R.id.user_main_title);
		user_main_neirong= (TextView) row.findViewById(R.id.user_main_neirong);
	}

	public ImageView getUser_main_image() {
		return user_main_image;
	}

	public void setUser_main_image(ImageView user_main_image) {
		this.user_main_image = user_main_image;
	}

	public TextView getUser_main_title() {
		return user_main_title;
	}

	public void setUser_main_title(TextView user_main_title) {
		this.user_main_title = user_main_title;
	}

	public TextView getUser_main_neirong() {
		return user_main_neirong;
	}

	public void setUser_main_neirong(TextView user_main_neirong) {
		this.user_main_neirong = user_main_neirong;
	}
	
	

}
