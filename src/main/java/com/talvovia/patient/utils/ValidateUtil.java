/*
 * Checks server responses: whether a raw response string is non-empty, whether a parsed response
 * reports success, and whether a content string is non-empty.
 */
package com.talvovia.patient.utils;

import android.text.TextUtils;

import com.jason.mylibrary.utils.JsonUtil;

import org.json.JSONObject;

/**
 * 验证工具类
 */
public class ValidateUtil {

    /**
     * 用来检验response是否可用
     * 
     * @param strRes
     * @return
     */
    public static boolean isResAvailable(String strRes) {
        if (null == strRes || TextUtils.isEmpty(strRes)) {
            return false;
        }
        return true;
    }

    /**
     * 用来判断服务端响应状态码是否成功
     * 
     * @param jsonRes
     * @return
     */
    public static boolean isReceiveSuccess(JSONObject jsonRes) {
        // Success means the Status field equals the string "1"; a null object counts as failure.
        return null != jsonRes && JsonUtil.getString(jsonRes, "Status").equals("1");
    }
    
    public static boolean isContainContent(String content) {
    	return null != content && !TextUtils.isEmpty(content);
    }

}
