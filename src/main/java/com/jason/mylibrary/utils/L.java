/*
 * Logs error-level messages under the fixed tag "L".
 */
package com.jason.mylibrary.utils;

import android.util.Log;

/**
 * Log 的封装
 */
public class L {

    private static final String TAG = "L";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
