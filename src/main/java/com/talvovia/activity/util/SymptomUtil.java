/*
 * Builds a display string from the fixed symptom labels found anywhere in the input, each padded
 * with spaces, in this method's fixed order rather than their order in the input. A null, empty or
 * unmatched input yields the fallback label.
 */
package com.talvovia.activity.util;

import android.text.TextUtils;

/**
 *@ClassName SymptomUtil
 */
public class SymptomUtil {
	StringBuffer stringBuffer = new StringBuffer();
	public static String getSymptomByStr(String str) {// 以后加一个症状要加到此处
		StringBuffer stringBuffer = new StringBuffer();
		String sy = null;
		if (str != null && !TextUtils.isEmpty(str)) {
			if (str.contains("呕吐问题")) {
				stringBuffer.append(" 呕吐问题 ");
			}
			if (str.contains("腹泻问题")) {
				stringBuffer.append(" 腹泻问题 ");
			}
			// The else-if keeps the shorter label, which is contained in this longer one, from
			// being added as well when the longer label is present.
			if (str.contains("皮炎湿疹问题")) {
				stringBuffer.append(" 皮炎湿疹问题 ");
			}
			else if (str.contains("湿疹问题")) {
				stringBuffer.append(" 湿疹问题 ");
			}
			if (str.contains("其它问题")) {
				stringBuffer.append(" 其它问题 ");
			}
			// Both spelling variants are checked independently, so an input holding both lists
			// both.
			if (str.contains("其他问题")) {
				stringBuffer.append(" 其他问题 ");
			}
			if (str.contains("发热问题")) {
				stringBuffer.append(" 发热问题 ");
			}
			if (str.contains("咳嗽问题")) {
				stringBuffer.append(" 咳嗽问题 ");
			}
			if (str.contains("发烧问题")) {
				stringBuffer.append(" 发烧问题 ");
			}
			// trim removes the padding spaces, so the fallback is added only when no label
			// matched.
			if (TextUtils.isEmpty(stringBuffer.toString().trim())) {
				stringBuffer.append(" 其他症状 ");
			}
			sy = stringBuffer.toString();
		} else {
			sy = " 其他症状 ";
		}
		return sy;
	}
	
	
}
