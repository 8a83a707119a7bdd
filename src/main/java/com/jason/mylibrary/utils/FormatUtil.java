/*
 * Formats numbers into strings with either a DecimalFormat pattern or a String.format pattern.
 */
package com.jason.mylibrary.utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class FormatUtil {

    public static final String TYPE_MONEY_INTEGER = "###,###";

    private static NumberFormat format;

    /**
     * 按给定的格式格式化数字
     */
    public static String format(String type, Integer data) {
        // A new DecimalFormat is built on each call and stored in the static field. In a
        // comma-grouping locale, TYPE_MONEY_INTEGER turns 1234567 into "1,234,567".
        format = new DecimalFormat(type);
        return format.format(data);
    }

    /**
     * @param type 款式
     * @param data 数据
     * @return 返回格式化后的数据
     */
    public static String format(String type, double data) {
        return String.format(type, data);
    }

}
