/*
 * Callback interface whose single method receives the int index of the newly shown view.
 */
package com.talvovia.activity.login_register;

/**
 * 页面切换回调。
 */
public interface OnViewChangeListener {
    public void onViewChange(int view);
}
