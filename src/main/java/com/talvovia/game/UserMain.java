package com.talvovia.game;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Plain holder grouping two text views and one image view.
 */
public class UserMain {
	public TextView textView, textView2;
	public ImageView imaView;
}
