/*
 * Caches the child views of one row that carries two parallel sets of views, one with a doctor_
 * prefix and one without, each set holding an image view, a name text view, a RelativeLayout, a
 * Button and a further image view. The constructor fills them by id once, and the getters then
 * return them without further searching; setters only swap the stored reference.
 */
package com.talvovia.activity.ViewHolder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvovia.patient.R;

public class MyQuestionInfoViewHolder {
	private ImageView imageViewtitle;
	
	
	
	private ImageView doctor_imageViewtitle;
	
	private TextView name;
	private TextView doctor_name;
	private TextView guangzhu;
	private TextView doctor_guangzhu;
	/**
	 * Cast as RelativeLayout in the constructor, so the views under R.id.reat and R.id.doctor_reat
	 * must be RelativeLayouts or subclasses, or construction throws ClassCastException.
	 */
	private RelativeLayout reat;
	private RelativeLayout doctor_reat;
	/**
	 * The two content views are Buttons, not TextViews; Button extends TextView in Android, so
	 * text can still be set on them, but the layout must declare a Button or subclass under these
	 * ids for the cast to succeed.
	 */
	private Button doctor_content;
	private Button content;
	private ImageView doctor_image;
	private ImageView image;
	

	/**
	 * The doctor_ and plain lookups interleave, but order does not matter, since each is an
	 * independent search of row's tree and a missing id leaves only its own field null.
	 */
	public MyQuestionInfoViewHolder(View row) {
		imageViewtitle = (ImageView) row.findViewById(R.id.imageViewtitle);
		
		
		doctor_imageViewtitle = (ImageView) row.findViewById(R.id.doctor_imageViewtitle);
		name = (TextView) row.findViewById(R.id.name);
		doctor_name = (TextView) row.findViewById(R.id.doctor_name);
		doctor_guangzhu= (TextView) row.findViewById(R.id.doctor_guangzhu);
		reat= (RelativeLayout) row.findViewById(R.id.reat);
		doctor_reat= (RelativeLayout) row.findViewById(R.id.doctor_reat);
		doctor_content= (Button) row.findViewById(R.id.doctor_content);
		
		content= (Button) row.findViewById(R.id.content);
		doctor_image= (ImageView) row.findViewById(R.id.doctor_image);
		image= (ImageView) row.findViewById(R.id.image);
		
	}

	public ImageView getImageViewtitle() {
		return imageViewtitle;
	}

	public void setImageViewtitle(ImageView imageViewtitle) {
		this.imageViewtitle = imageViewtitle;
	}

	public ImageView getDoctor_imageViewtitle() {
		return doctor_imageViewtitle;
	}

	public void setDoctor_imageViewtitle(ImageView doctor_imageViewtitle) {
		this.doctor_imageViewtitle = doctor_imageViewtitle;
	}

	public TextView getName() {
		return name;
	}

	public void setName(TextView name) {
		this.name = name;
	}

	public TextView getDoctor_name() {
		return doctor_name;
	}

	public void setDoctor_name(TextView doctor_name) {
		this.doctor_name = doctor_name;
	}

	public TextView getGuangzhu() {
		return guangzhu;
	}

	public void setGuangzhu(TextView guangzhu) {
		this.guangzhu = guangzhu;
	}

	public TextView getDoctor_guangzhu() {
		return doctor_guangzhu;
	}

	public void setDoctor_guangzhu(TextView doctor_guangzhu) {
		this.doctor_guangzhu = doctor_guangzhu;
	}

	public RelativeLayout getReat() {
		return reat;
	}

	public void setReat(RelativeLayout reat) {
		this.reat = reat;
	}

	public RelativeLayout getDoctor_reat() {
		return doctor_reat;
	}

	public void setDoctor_reat(RelativeLayout doctor_reat) {
		this.doctor_reat = doctor_reat;
	}

	public Button getDoctor_content() {
		return doctor_content;
	}

	public void setDoctor_content(Button doctor_content) {
		this.doctor_content = doctor_content;
	}

	public Button getContent() {
		return content;
	}

	public void setContent(Button content) {
		this.content = content;
	}

	public ImageView getDoctor_image() {
		return doctor_image;
	}

	public void setDoctor_image(ImageView doctor_image) {
		this.doctor_image = doctor_image;
	}

	public ImageView getImage() {
		return image;
	}

	public void setImage(ImageView image) {
		this.image = image;
	}
	

 
	
 
  
  
  
}
