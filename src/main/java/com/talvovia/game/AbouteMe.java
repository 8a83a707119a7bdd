/*
 * Plain holder grouping two image views and one text view.
 */
package com.talvovia.game;

import android.widget.ImageView;
import android.widget.TextView;

public class AbouteMe {
	public ImageView imageview;
	public ImageView imageview2;
	public TextView textview;
}
