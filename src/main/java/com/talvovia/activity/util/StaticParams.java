/*
 * Holds integer and string constants; each is static final with a literal value, so it is compiled
 * into any class that reads it and changing one needs those classes rebuilt.
 */
package com.talvovia.activity.util;

public class StaticParams {
	public final static int START_TO_LOCATION_USER_ONCE = 40;
	public final static int LOCATION_GPS = 61;
	public final static int LOCATION_NETWORK = 161;
	public final static int LOCATION_NETWORK_EXCEPTION = 63;
	public final static int LOCATION_NETWORK_CONNECT_FAIL = 68;
	public final static String BAIDU_KEY = "";
	public final static String BAIDU_LOCATION_KEY = "";
	public static final String PREFS_NAME = "foottalklocalfile";
	public static final String OPERATE_TYPE = "operatetype";
}
