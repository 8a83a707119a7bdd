/*
 * Plain holder grouping one text view and three image views.
 */
package com.talvovia.game;

import android.widget.ImageView;
import android.widget.TextView;

public class AskDoctor {
	public ImageView imageview;
	public TextView textview;
	public ImageView imageview2,imageview3;
}
