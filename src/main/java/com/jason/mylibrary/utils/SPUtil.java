/*
 * Reads and writes one private preferences file. Boolean values keep their type, and anything else
 * is stored as its String.valueOf text.
 */
package com.jason.mylibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 的存取，按值（或默认值）的类型存取 Boolean / String
 */
public class SPUtil {

    private static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            // Numbers become text: 3 is stored as "3", and null is stored as "null".
            editor.putString(key, String.valueOf(object));
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        // Reads a String whenever the default is not a Boolean, so a key written as a boolean must
        // be read with a Boolean default.
        return sp.getString(key, String.valueOf(defaultObject));
    }
}
