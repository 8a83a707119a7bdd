/*
 * Holds references to the seven child views of one row, one image view and six text views, found
 * once by id when the holder is built so that callers can read or swap them through the getters
 * and setters. The setters only replace the cached reference; they do not touch the row's layout.
 */
package com.talvovia.activity.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvovia.patient.R;

public class DoctorBlogPeopleFragmentvViewHolder {

	public TextView getTvBlogNum() {
		return tvBlogNum;
	}

	public void setTvBlogNum(TextView tvBlogNum) {
		this.tvBlogNum = tvBlogNum;
	}

	public TextView getTvFunsNum() {
		return tvFunsNum;
	}

	public void setTvFunsNum(TextView tvFunsNum) {
		this.tvFunsNum = tvFunsNum;
	}

	private ImageView image_tox;
	private TextView doatcor_name;
	private TextView doatcor_Indications;
	private TextView doctor_content;
	private TextView doatcor_Isjiejue;

	/**
	 * These two are declared on one line after their accessors but are looked up last in the
	 * constructor like the rest; findViewById gives null for either if the row's layout lacks that
	 * id.
	 */
	private TextView tvBlogNum, tvFunsNum;

	/**
	 * Needs a row inflated from a layout containing these ids; a view found under an id but of a
	 * different class makes the cast throw.
	 */
	public DoctorBlogPeopleFragmentvViewHolder(View row) {
		image_tox = (ImageView) row.findViewById(R.id.image_tox);
		doatcor_name = (TextView) row.findViewById(R.id.doatcor_name);
		doatcor_Indications = (TextView) row
				.findViewById(R.id.doatcor_Indications);
		doctor_content = (TextView) row.findViewById(R.id.doctor_content);
		doatcor_Isjiejue = (TextView) row.findViewById(R.id.doatcor_Isjiejue);
		tvBlogNum = (TextView) row.findViewById(R.id.tvBlogNum);
		tvFunsNum = (TextView) row.findViewById(R.id.tvFunsNum);
	}

	public ImageView getImage_tox() {
		return image_tox;
	}

	public void setImage_tox(ImageView image_tox) {
		this.image_tox = image_tox;
	}

	public TextView getDoatcor_name() {
		return doatcor_name;
	}

	public void setDoatcor_name(TextView doatcor_name) {
		this.doatcor_name = doatcor_name;
	}

	public TextView getDoatcor_Indications() {
		return doatcor_Indications;
	}

	public void setDoatcor_Indications(TextView doatcor_Indications) {
		this.doatcor_Indications = doatcor_Indications;
	}

	public TextView getDoctor_content() {
		return doctor_content;
	}

	public void setDoctor_content(TextView doctor_content) {
		this.doctor_content = doctor_content;
	}

	public TextView getDoatcor_Isjiejue() {
		return doatcor_Isjiejue;
	}

	public void setDoatcor_Isjiejue(TextView doatcor_Isjiejue) {
		this.doatcor_Isjiejue = doatcor_Isjiejue;
	}

}
