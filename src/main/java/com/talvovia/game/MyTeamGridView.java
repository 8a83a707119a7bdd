/*
 * Plain holder grouping a circular image view, a text view and a second image.
 */
package com.talvovia.game;

import android.widget.ImageView;
import android.widget.TextView;

import com.talvovia.overwrite.CircleImageView;

public class MyTeamGridView {
	public CircleImageView imageview;
	public TextView textview;
	public ImageView imageview2;
}
