/*
 * Caches one image view and three text views of a row, each found once by id in the constructor,
 * using the same four ids that DoctorBlogPeopleFragmentvViewHolder reads for its first four
 * fields.
 */
package com.talvovia.activity.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvovia.patient.R;

public class UnderlineActivityViewHolder {
    private ImageView image_tox;// 医生的头像
    
    private TextView doatcor_name;// 用户名称
    private TextView doatcor_Indications; // 医生-级别
    private TextView doctor_content;
    
    /**
     * Because lookups are relative to row, sharing ids with other holders is harmless: each holder
     * gets the views inside the row it was built with, and any id absent there leaves its field
     * null.
     */
    public UnderlineActivityViewHolder(View row) {
	image_tox = (ImageView) row.findViewById(R.id.image_tox);
	doatcor_name = (TextView) row.findViewById(R.id.doatcor_name);
	doatcor_Indications= (TextView) row.findViewById(R.id.doatcor_Indications);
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

}
