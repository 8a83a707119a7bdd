/*
 * Shows a short toast centered on screen using the collection layout with the given message; one
 * static Toast is created on first use and reused, with a freshly inflated view set on every call.
 */
package com.talvovia.patient.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talvovia.patient.R;

/**
 * Toast辅助类
 */
public class ToastUtil {
    private static Toast mToast;

    public static void collection(Context context, String msg) {
        // The shared static toast is built from the application context so it never keeps a
        // reference to the calling activity.
        context = context.getApplicationContext();
        if (null == mToast) {
            mToast = new Toast(context);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.toast_collection, null);
        TextView tvCollected = (TextView)view.findViewById(R.id.tvCollected);
        tvCollected.setText(msg);

        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setView(view);
        mToast.show();
    }
}
