/*
 * Looks up the views of one blog-feed row once, when the row is created. An adapter can then reuse
 * them through the getters instead of searching again on every bind.
 */
package com.talvovia.activity.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvovia.patient.R;

/**
 * 医生微博列表一行（webbo_info）：日期、内容、评论数和最多四张图片。
 */
public class WeiBoInfoViewHolder {
	private TextView web_date;
	private TextView content;
	private TextView plNumber;
	private View imge_linear;
	private ImageView image1;
	private ImageView image2;
	private ImageView image3;
	private ImageView image4;

	/**
	 * Every id must exist in the row layout. Otherwise the matching field stays null, because
	 * casting null still succeeds.
	 */
	public WeiBoInfoViewHolder(View row) {
		web_date = (TextView) row.findViewById(R.id.web_date);
		content = (TextView) row.findViewById(R.id.content);
		plNumber = (TextView) row.findViewById(R.id.plNumber);
		// Not cast, so a view of any type works for this id.
		imge_linear = row.findViewById(R.id.imge_linear);
		image1 = (ImageView) row.findViewById(R.id.image1);
		image2 = (ImageView) row.findViewById(R.id.image2);
		image3 = (ImageView) row.findViewById(R.id.image3);
		image4 = (ImageView) row.findViewById(R.id.image4);
	}

	public TextView getWeb_date() {
		return web_date;
	}

	public TextView getContent() {
		return content;
	}

	public TextView getPlNumber() {
		return plNumber;
	}

	public View getImge_linear() {
		return imge_linear;
	}

	public ImageView getImage1() {
		return image1;
	}

	public ImageView getImage2() {
		return image2;
	}

	public ImageView getImage3() {
		return image3;
	}

	public ImageView getImage4() {
		return image4;
	}
}
