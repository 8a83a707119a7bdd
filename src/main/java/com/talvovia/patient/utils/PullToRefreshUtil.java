/*
 * Posts the refresh code 256 or the load-more code 257 to a caller's handler after a 1000 ms
 * delay, and on failure ends the pull layout's state for either code. The handler has to act on
 * these two what values, and operateFail expects the same codes back.
 */
package com.talvovia.patient.utils;

import android.os.Handler;
import android.os.Message;

import jason.pulltorefreshlib.PullToRefreshLayout;

/**
 * 下拉刷新、上拉加载的消息处理
 */
public class PullToRefreshUtil {


    /**
     * 去刷新
     *
     * @param handler
     */
    public static void toRefresh(Handler handler) {
        // 256：刷新
        handler.sendMessageDelayed(Message.obtain(handler, 256), 1000);
    }

    /**
     * 去加载更多
     *
     * @param handler
     */
    public static void toLoadMore(Handler handler) {
        // 257：加载更多
        handler.sendMessageDelayed(Message.obtain(handler, 257), 1000);
    }

    /**
     * 刷新或者加载失败
     *
     * @param operate
     * @param pullToRefreshLayout
     */
    public static void operateFail(int operate, PullToRefreshLayout pullToRefreshLayout) {
        // Both codes end with refreshFinish(1); any other operate value leaves the layout as it
        // is.
        if (operate == 256) {
            pullToRefreshLayout.refreshFinish(1);
        } else if (operate == 257) {
            pullToRefreshLayout.refreshFinish(1);
        }
    }

}
