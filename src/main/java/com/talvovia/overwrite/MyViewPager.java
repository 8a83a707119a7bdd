/*
 * Adds nothing to ViewPager beyond the two constructors used for code and XML inflation.
 */
package com.talvovia.overwrite;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 页面容器（医生圈、疾病之家的子页面）。
 */
public class MyViewPager extends ViewPager {

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
