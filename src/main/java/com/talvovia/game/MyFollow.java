/*
 * Plain holder grouping one image view and four text views.
 */
package com.talvovia.game;

import android.widget.ImageView;
import android.widget.TextView;

public class MyFollow {
	public ImageView imageview;
	public TextView textview;
	public TextView textview2;
	public TextView textview3;
	public TextView textview4;
}
