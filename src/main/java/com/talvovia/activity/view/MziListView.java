/*
 * Swaps only the height spec handed to ListView's measurement and leaves width to the framework.
 */
package com.talvovia.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 嵌在 ScrollView 中的 ListView：测量全部行，高度随内容展开。
 */
public class MziListView extends ListView {

	public MziListView(Context context) {
		super(context);
	}

	public MziListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MAX_VALUE >> 2 fits within the MeasureSpec size bits, and under AT_MOST ListView sums
		// every row's height below that cap.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
