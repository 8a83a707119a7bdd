/*
 * Holds shared user-facing message text for a busy server and bad parameters.
 */
package com.talvovia.activity.util;

/**
 * @Description: 消息工具类（一些通用消息）
 */

public class MessageUtils {
	/**服务器非正常繁忙消息*/
	public static String SERVERWRONG = "服务器繁忙,请稍后再试！";
	public static String PARAMSERROR = "参数错误";
}
