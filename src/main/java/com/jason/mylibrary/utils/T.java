/*
 * Shows short toasts from either a literal string or a string resource id; both overloads show the
 * toast at once.
 */
package com.jason.mylibrary.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 的封装
 */
public class T {

    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
