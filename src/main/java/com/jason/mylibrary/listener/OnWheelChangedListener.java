/*
 * Callback for a WheelView whose value changes from oldValue to newValue.
 */
package com.jason.mylibrary.listener;

import com.jason.mylibrary.widget.WheelView;

//wheelview数目变化的监听接口
public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
