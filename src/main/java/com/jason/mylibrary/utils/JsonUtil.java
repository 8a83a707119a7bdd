/*
 * Wraps org.json parsing so callers can chain lookups without handling JSONException.
 */
package com.jason.mylibrary.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * org.json 解析的工具类：对象解析失败返回 null，数组解析失败返回空数组，取值失败返回 "" 或 0
 */
public class JsonUtil {

    public static JSONObject getJSONObject(String str) {
        try {
            return new JSONObject(str);
        } catch (Exception e) {
            // Any exception ends here, including one caused by null input.
            return null;
        }
    }

    public static JSONArray getJSONArray(String str) {
        try {
            return new JSONArray(str);
        } catch (Exception e) {
            // An empty array lets callers loop over the result without a null check.
            return new JSONArray();
        }
    }

    public static JSONObject getJSONObject(JSONArray jsonArray, int index) {
        // Returns null when the index is out of range or the element is not an object.
        return jsonArray.optJSONObject(index);
    }

    public static String getString(JSONObject jsonObject, String key) {
        return jsonObject == null ? "" : jsonObject.optString(key);
    }

    public static int getInt(JSONObject jsonObject, String key) {
        return jsonObject == null ? 0 : jsonObject.optInt(key);
    }
}
