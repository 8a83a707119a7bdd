/*
 * Caches one image view and two text views of a row, found once by id at construction and exposed
 * through getters and setters; it reads a subset of the ids used by UnderlineActivityViewHolder,
 * leaving out doatcor_Indications.
 */
package com.talvovia.activity.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvovia.patient.R;

public class WeiboDoctorPopularityViewHolder {
    private ImageView image_tox;// 医生的头像
    private TextView doatcor_name;// 用户名称
    private TextView doctor_content;
    
    /**
     * A missing id leaves its field null rather than failing here, so the null shows up only when
     * a getter's result is used.
     */
    public WeiboDoctorPopularityViewHolder(View row) {
	image_tox = (ImageView) row.findViewById(R.id.image_tox);
	doatcor_name = (TextView) row.findViewById(R.id.doatcor_name);
	doctor_content= (TextView) row.findViewById(R.id.doctor_content);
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

    public TextView getDoctor_content() {
	return doctor_content;
    }

    public void setDoctor_content(TextView doctor_content) {
	this.doctor_content = doctor_content;
    }


}
