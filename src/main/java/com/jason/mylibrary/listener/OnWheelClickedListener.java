package com.jason.mylibrary.listener;

import com.jason.mylibrary.widget.WheelView;

//wheelview 的item点击的事件
public interface OnWheelClickedListener {
	// Callback method to be invoked when current item clicked
	void onItemClicked(WheelView wheel, int itemIndex);
}
