/*
 * Plain holder grouping one image view and two text views.
 */
package com.talvovia.game;

import android.widget.ImageView;
import android.widget.TextView;

public class Doctor_Detail {
	public ImageView imageview;
	public TextView textview;
	public TextView textview2;

}
