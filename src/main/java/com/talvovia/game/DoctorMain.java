/*
 * Plain holder grouping three text views and one image view.
 */
package com.talvovia.game;

import android.widget.ImageView;
import android.widget.TextView;

public class DoctorMain {
	public TextView textView;
	public ImageView imaView;
	public TextView textView2, textView3;
}
