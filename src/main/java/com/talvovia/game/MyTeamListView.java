/*
 * Plain holder grouping four image views and five text views.
 */
package com.talvovia.game;

import android.widget.ImageView;
import android.widget.TextView;

public class MyTeamListView {
    public ImageView imageview1,imageview2,imageview3,imageview4;
    public TextView textview,textview1,textview2,textview3,textview4;
}
