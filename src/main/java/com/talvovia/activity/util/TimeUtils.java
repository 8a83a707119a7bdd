/*
 * Formats timestamps: one method gives a full date-time string, the other a relative label that
 * shows minutes or hours ago for recent times and falls back to a month-day or year-month-day
 * string from DateTimeFormatUtil for older ones.
 */
package com.talvovia.activity.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * @ClassName TimeUtils
 */
public class TimeUtils {
	public static String formatDateToYMDHMSStr(Long timestamp){
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		// A Long is accepted because DateFormat.format(Object) takes a Number as epoch millis.
		String dateString = formatter.format(timestamp);
		return dateString;
	}

	public static String time(Long normalTime){
		Calendar nowCal = Calendar.getInstance(Locale.CHINA);
		Calendar normalCal = Calendar.getInstance(Locale.CHINA);
		normalCal.setTimeInMillis(normalTime);
		Long nowTime = nowCal.getTimeInMillis() - normalCal.getTimeInMillis();
		/**3600000 代表时间间隔为毫秒里面的一个小时*/
		String s;
		if(nowTime < 3600000){
			if(nowTime < 0){
				/**时间晚于当前时间时也显示1分钟前*/
				s = "1分钟前";
			}else{
				// Minutes are truncated: 150,000 ms gives 2 minutes, and anything under 60,000 ms
				// gives 0, which is shown as 1 minute instead.
				if(nowTime/(60*1000) == 0){
					s = "1分钟前";
				}else{
					s = nowTime/(60*1000) + "分钟前";
				}
			}

		}else if(nowTime < 86400000){
			// Hours are truncated too: 7,199,999 ms shows as 1 hour.
			s = nowTime/(60*60*1000) + "小时前" ;
		}else {
			int nowYear = nowCal.get(Calendar.YEAR);
			int normalYear = normalCal.get(Calendar.YEAR);
			// Compares calendar years, so a time older than 24 hours from late in the previous
			// year shows its year even if only days have passed.
			if (nowYear == normalYear) {
				s = DateTimeFormatUtil.formatTimeMMDD(normalTime);
			}else{
				s = DateTimeFormatUtil.formatTimeYYMMDD(normalTime);
			}
		}
		return s;
	}
}
