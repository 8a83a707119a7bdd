/*
 * Caches one image view and four text views of a row, each found once by id in the constructor, so
 * callers fill the row through getters without repeating the lookups.
 */
package com.talvovia.activity.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvovia.patient.R;

public class MyQuestionFragmentViewHolder {
	private ImageView  doctor_tox;
	private TextView  name;
	private TextView  zhiwei;
	private TextView  content;
	private TextView  ischeck;
	
	/**
	 * R.id.name and R.id.content are also read by MyQuestionInfoViewHolder, but there content is
	 * cast to Button; each holder must be built over a row whose view under that id matches its
	 * own field type.
	 */
	public MyQuestionFragmentViewHolder(View row) {
		doctor_tox = (ImageView) row.findViewById(R.id.doctor_tox);
		name = (TextView) row.findViewById(R.id.name);
		zhiwei = (TextView) row.findViewById(R.id.zhiwei);
		content = (TextView) row.findViewById(R.id.content);
		ischeck = (TextView) row.findViewById(R.id.ischeck);
	}

	public ImageView getDoctor_tox() {
		return doctor_tox;
	}

	public void setDoctor_tox(ImageView doctor_tox) {
		this.doctor_tox = doctor_tox;
	}

	public TextView getName() {
		return name;
	}

	public void setName(TextView name) {
		this.name = name;
	}

	public TextView getZhiwei() {
		return zhiwei;
	}

	public void setZhiwei(TextView zhiwei) {
		this.zhiwei = zhiwei;
	}

	public TextView getContent() {
		return content;
	}

	public void setContent(TextView content) {
		this.content = content;
	}

	public TextView getIscheck() {
		return ischeck;
	}

	public void setIscheck(TextView ischeck) {
		this.ischeck = ischeck;
	}
	

}
