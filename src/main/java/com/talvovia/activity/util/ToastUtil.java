/*
 * Shows a toast with the given text for the short or long platform duration; each call creates and
 * shows a new Toast at once, so it should run on the main thread.
 */
package com.talvovia.activity.util;

import android.content.Context;
import android.widget.Toast;

/**
 * @Description: Toast 工具类
 */

public class ToastUtil {
    public static void showSortToast(Context context,String s){
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
    }
    public static void showLongToast(Context context,String s){
        Toast.makeText(context, s, Toast.LENGTH_LONG).show();
    }
}
