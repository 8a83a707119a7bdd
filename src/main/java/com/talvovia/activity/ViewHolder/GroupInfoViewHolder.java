/*
 * Caches the twelve child views of one row, four image views, seven text views and a LinearLayout,
 * each found once by resource id in the constructor. Callers then reach them through plain
 * getters, and a setter swaps only the stored reference, leaving the row itself unchanged.
 */
package com.talvovia.activity.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvovia.patient.R;

public class GroupInfoViewHolder {
	private ImageView zhiding;
	private ImageView gonggao;
	private TextView  textView_title;
	private TextView  content;
	/**
	 * image1 and image2 are looked up separately from image_linear; the holder does not tie them
	 * together, so whether they sit inside that LinearLayout is decided by the row's layout, not
	 * by this class.
	 */
	private ImageView image1;
	private ImageView image2;
	private TextView names;
	private TextView liulans;
	private TextView text_pingluns;
	private TextView text_time;
	private TextView text_zans;
	/**
	 * Typed as LinearLayout, so the view under R.id.image_linear must be a LinearLayout or a
	 * subclass, or the cast in the constructor throws ClassCastException.
	 */
	private LinearLayout  image_linear;
	
	/**
	 * Fields stay null for any id absent from row's hierarchy, so a getter can return null when
	 * the holder is built over a layout lacking that id.
	 */
	public GroupInfoViewHolder(View row) {
		zhiding = (ImageView) row.findViewById(R.id.zhiding);
		gonggao = (ImageView) row.findViewById(R.id.gonggao);
		textView_title = (TextView) row.findViewById(R.id.textView_title);
		content = (TextView) row.findViewById(R.id.content);
		image1 = (ImageView) row.findViewById(R.id.image1);
		image2 = (ImageView) row.findViewById(R.id.image2);
		names = (TextView) row.findViewById(R.id.names);
		liulans= (TextView) row.findViewById(R.id.liulans);
		text_pingluns= (TextView) row.findViewById(R.id.text_pingluns);
		text_time= (TextView) row.findViewById(R.id.text_time);
		text_zans= (TextView) row.findViewById(R.id.text_zans);
		image_linear= (LinearLayout) row.findViewById(R.id.image_linear);
		
	}
	


	public ImageView getZhiding() {
		return zhiding;
	}



	public void setZhiding(ImageView zhiding) {
		this.zhiding = zhiding;
	}



	public ImageView getGonggao() {
		return gonggao;
	}



	public void setGonggao(ImageView gonggao) {
		this.gonggao = gonggao;
	}



	public TextView getTextView_title() {
		return textView_title;
	}



	public void setTextView_title(TextView textView_title) {
		this.textView_title = textView_title;
	}



	public TextView getContent() {
		return content;
	}



	public void setContent(TextView content) {
		this.content = content;
	}



	public ImageView getImage1() {
		return image1;
	}



	public void setImage1(ImageView image1) {
		this.image1 = image1;
	}



	public ImageView getImage2() {
		return image2;
	}



	public void setImage2(ImageView image2) {
		this.image2 = image2;
	}



	public TextView getNames() {
		return names;
	}



	public void setNames(TextView names) {
		this.names = names;
	}



	public TextView getLiulans() {
		return liulans;
	}



	public void setLiulans(TextView liulans) {
		this.liulans = liulans;
	}



	public TextView getText_pingluns() {
		return text_pingluns;
	}



	public void setText_pingluns(TextView text_pingluns) {
		this.text_pingluns = text_pingluns;
	}



	public TextView getText_time() {
		return text_time;
	}



	public void setText_time(TextView text_time) {
		this.text_time = text_time;
	}



	public TextView getText_zans() {
		return text_zans;
	}



	public void setText_zans(TextView text_zans) {
		this.text_zans = text_zans;
	}



	public LinearLayout getImage_linear() {
		return image_linear;
	}



	/**
	 * Replacing the reference does not move or remove the old view; later calls to getImage_linear
	 * just reach the new object.
	 */
	public void setImage_linear(LinearLayout image_linear) {
		this.image_linear = image_linear;
	}
	
	
}
