/*
 * Builds doctor dates from three stored preference parts each, joined with "-", and supplies the
 * API password that request code such as DialogUtil.submitReferral sends.
 */
package com.talvovia.patient.utils;

import android.content.Context;

import com.jason.mylibrary.utils.SPUtil;

/**
 * 处理私有数据的类
 */
public class SharePrefrenceUtil {


    /**
     * 获取出生年月日
     */
    public static String getDoctorBirthday(Context context) {
        // Parts are joined as stored, with no padding or checks; a missing part becomes empty, so
        // year "a" and day "c" without a month give "a--c", and nothing stored gives "--".
        return SPUtil.get(context, "SHARE_DOCTOR_YEAR", "") + "-" +
                SPUtil.get(context, "SHARE_DOCTOR_MONTH", "") + "-" +
                SPUtil.get(context, "SHARE_DOCTOR_DAY", "");
    }

    /**
     * 获取毕业日期
     */
    public static String getDoctorGraduateDate(Context context) {
        return SPUtil.get(context, "SHARE_DOCTOR_GRADUATE_YEAR", "") + "-" +
                SPUtil.get(context, "SHARE_DOCTOR_GRADUATE_MONTH", "") + "-" +
                SPUtil.get(context, "SHARE_DOCTOR_GRADUATE_DAY", "");
    }

    /**
     * Returns a fixed string; the context is not read.
     */
    public static String getApiPassword(Context context){
        return "YOUR_API_PASSWORD";
    }

}
