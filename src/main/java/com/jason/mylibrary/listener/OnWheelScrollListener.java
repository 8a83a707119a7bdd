/*
 * Callbacks fired when a WheelView starts and finishes a scroll.
 */
package com.jason.mylibrary.listener;

import com.jason.mylibrary.widget.WheelView;

/**
 * wheelview 滑动监听
 */
public interface OnWheelScrollListener {

    void onScrollingFinished(WheelView wheel);

    void onScrollingStarted(WheelView wheel);
}
