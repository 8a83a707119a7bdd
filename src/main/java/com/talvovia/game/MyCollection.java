/*
 * Plain holder grouping four text views, with no image view.
 */
package com.talvovia.game;

import android.widget.TextView;

public class MyCollection {
	public TextView textview;
	public TextView textview2;
	public TextView textview3;
	public TextView textview4;
}
