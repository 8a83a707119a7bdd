/*
 * Maps the tag "holter" to a fixed label and any other tag to an empty string; a null tag throws
 * NullPointerException.
 */
package com.talvovia.activity.util;

public class ThirdPart {
	public static String getThirdPart(String thirdPart){
		String strThirdPart = "";
		if(thirdPart.equals("holter")){
			strThirdPart = "温尔问题";
		}
		return strThirdPart;
	}

}
