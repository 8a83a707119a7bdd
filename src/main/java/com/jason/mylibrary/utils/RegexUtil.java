/*
 * Validates mobile numbers by pattern; null returns false.
 */
package com.jason.mylibrary.utils;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegexUtil {

    //11 位手机号，1 开头
    public static boolean isMobile(String mobile) {
        // The second digit must be 3 to 9.
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }
}
