/*
 * Wraps the single image view of a row, found once by R.id.image so callers can reuse it without
 * searching the row again.
 */
package com.talvovia.activity.ViewHolder;

import android.view.View;
import android.widget.ImageView;

import com.talvovia.patient.R;

public class ProjectViewHolder {
	private ImageView image;
	
	public ProjectViewHolder(View row) {
		image = (ImageView) row.findViewById(R.id.image);
	}

	public ImageView getImage() {
		return image;
	}

	public void setImage(ImageView image) {
		this.image = image;
	}

	
}
