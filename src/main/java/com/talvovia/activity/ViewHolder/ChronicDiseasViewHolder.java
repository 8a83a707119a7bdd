/*
 * Caches the five child views of one list row, one image view and four text views, by looking each
 * up once by resource id in the constructor, so later code can fill the row through the getters
 * without searching the view tree again.
 */
package com.talvovia.activity.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvovia.patient.R;

public class ChronicDiseasViewHolder {
	private ImageView image_tongx;
	private TextView  textView_name;
	private TextView textView_lou;
	private TextView textView_time;
	private TextView text_content;
	
	/**
	 * Each lookup searches row and its descendants; an id missing from the inflated layout leaves
	 * that field null, and a view of another class under the id makes the cast throw
	 * ClassCastException here.
	 */
	public ChronicDiseasViewHolder(View row) {
		image_tongx = (ImageView) row.findViewById(R.id.image_tongx);
		textView_name = (TextView) row.findViewById(R.id.textView_name);
		textView_lou = (TextView) row.findViewById(R.id.textView_lou);
		textView_time = (TextView) row.findViewById(R.id.textView_time);
		text_content = (TextView) row.findViewById(R.id.text_content);
	}

	public ImageView getImage_tongx() {
		return image_tongx;
	}

	public void setImage_tongx(ImageView image_tongx) {
		this.image_tongx = image_tongx;
	}

	public TextView getTextView_name() {
		return textView_name;
	}

	public void setTextView_name(TextView textView_name) {
		this.textView_name = textView_name;
	}

	public TextView getTextView_lou() {
		return textView_lou;
	}

	public void setTextView_lou(TextView textView_lou) {
		this.textView_lou = textView_lou;
	}

	public TextView getTextView_time() {
		return textView_time;
	}

	public void setTextView_time(TextView textView_time) {
		this.textView_time = textView_time;
	}

	public TextView getText_content() {
		return text_content;
	}

	public void setText_content(TextView text_content) {
		this.text_content = text_content;
	}
	
	
	

}
