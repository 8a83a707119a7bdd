/*
 * Reads package metadata through PackageManager: the app's own package name and version name, and
 * whether another package is installed.
 */
package com.jason.mylibrary.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息相关的工具类
 */
public class AppUtil {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package is not found, the version name is empty rather than an
            // exception.
            return "";
        }
    }

    //判断手机上是否安装了某个应用
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            // Reaching this line means the lookup succeeded, because an unknown package throws
            // NameNotFoundException instead.
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
