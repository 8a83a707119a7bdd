/*
 * Shows a date picker preset to today and hands the chosen date to the listener as a zero-padded
 * year-month-day string.
 */
package com.jason.mylibrary.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * 日期选择对话框，选中后回调 yyyy-MM-dd 格式的日期
 */
public class DatePickerUtil {

    public interface DatePickerListener {
        void getDate(String strDate);
    }

    public static void getDate(Context context, final DatePickerListener listener) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is zero-based, so month 0 is printed as "01"; day 5 becomes
                // "05".
                listener.getDate(String.format("%d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
