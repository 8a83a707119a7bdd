/*
 * Caches one image view and four text views of a row, each found by id once in the constructor, so
 * the row can be filled repeatedly through the getters.
 */
package com.talvovia.activity.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvovia.patient.R;

public class GroupViewHolder {
	private ImageView imageView_title;
	private TextView  textView_name;
	private TextView  textView_content;
	private TextView  textView_pl;
	private TextView  textView_guangzhu;
	
	
	/**
	 * R.id.textView_name is also read by ChronicDiseasViewHolder; since the lookup is relative to
	 * row, the same id resolves to whichever view lies inside this row.
	 */
	public GroupViewHolder(View row) {
		imageView_title = (ImageView) row.findViewById(R.id.imageView_title);
		textView_name = (TextView) row.findViewById(R.id.textView_name);
		textView_content = (TextView) row.findViewById(R.id.textView_content);
		textView_pl = (TextView) row.findViewById(R.id.textView_pl);
		textView_guangzhu = (TextView) row.findViewById(R.id.textView_guangzhu);
	}



	public ImageView getImageView_title() {
		return imageView_title;
	}



	public void setImageView_title(ImageView imageView_title) {
		this.imageView_title = imageView_title;
	}



	public TextView getTextView_name() {
		return textView_name;
	}



	public void setTextView_name(TextView textView_name) {
		this.textView_name = textView_name;
	}



	public TextView getTextView_content() {
		return textView_content;
	}



	public void setTextView_content(TextView textView_content) {
		this.textView_content = textView_content;
	}



	public TextView getTextView_pl() {
		return textView_pl;
	}



	public void setTextView_pl(TextView textView_pl) {
		this.textView_pl = textView_pl;
	}



	public TextView getTextView_guangzhu() {
		return textView_guangzhu;
	}



	/**
	 * Stores the given reference as is, null included; nothing checks it against the row.
	 */
	public void setTextView_guangzhu(TextView textView_guangzhu) {
		this.textView_guangzhu = textView_guangzhu;
	}
	
	
}
