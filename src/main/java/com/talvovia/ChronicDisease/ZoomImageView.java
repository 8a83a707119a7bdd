/*
 * ImageView subclass that adds nothing beyond the two standard constructors, so it behaves exactly
 * like an ImageView.
 */
package com.talvovia.ChronicDisease;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 大图对话框中显示图片的视图。
 */
public class ZoomImageView extends ImageView {

	public ZoomImageView(Context context) {
		super(context);
	}

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
