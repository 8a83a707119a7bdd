/*
 * Static helpers that convert between epoch milliseconds and text in fixed patterns under
 * Locale.CHINA, using the device's default time zone. Each call builds its own SimpleDateFormat,
 * so the methods share no formatter state. The string2long* parsers print the ParseException's
 * trace and return 0, so a caller cannot tell a bad string from the epoch itself.
 */
package com.talvovia.activity.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeFormatUtil {

	/**
	 * @param date
	 * @return HH:mm:ss
	 */
	public static String formatRefreshTime(Date date) {
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
		String dateString = formatter.format(date);
		return dateString;
	}

	public static String formatTimeMMDD(long time) {
		// Drops the year, so times a year apart on the same month and day give the same text.
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.CHINA);
		Date dt = new Date(time);
		String sDateTime = sdf.format(dt);
		return sDateTime;
	}

	public static String long2String(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
		Date dt = new Date(time);
		String sDateTime = sdf.format(dt);
		return sDateTime;
	}

	public static String long2StringByHHmm(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
		Date dt = new Date(time);
		String sDateTime = sdf.format(dt);
		return sDateTime;
	}

	/**
	 * The caller owns the formatter; SimpleDateFormat is not thread-safe, so one shared instance
	 * must not be used by several threads at once.
	 */
	public static String long2StringByFormat(SimpleDateFormat sdf, long time) {
		Date dt = new Date(time);
		String sDateTime = sdf.format(dt);
		return sDateTime;
	}

	public static long string2longByFormat(String sDt) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
		// Stays 0 when parsing fails, and that 0 is what is returned.
		long time = 0;
		try {
			Date dt2 = sdf.parse(sDt);
			time = dt2.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

	public static long string2longTimeByFormat(String sDt) {
		// With only hours and minutes, the missing date fields default to 1 January 1970, so the
		// result is that time of day on that date in the default zone, not on today.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
		long time = 0;
		try {
			Date dt2 = sdf.parse(sDt);
			time = dt2.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

	public static long string2longDateByFormat(String sDt) {
		// Yields midnight at the start of the parsed day in the default zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		long time = 0;
		try {
			Date dt2 = sdf.parse(sDt);
			time = dt2.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

	public static long string2longByFormatForLocation(String sDt) {
		// Same as string2longDateByFormat but expects slashes between year, month and day.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
		long time = 0;
		try {
			Date dt2 = sdf.parse(sDt);
			time = dt2.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

	public static String fromatLong2StringByYYHHMZ(long time) {
		// Uses the same slash pattern as string2longByFormatForLocation, so a format-then-parse
		// round trip keeps the day but resets the time of day to midnight.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
		Date dt = new Date(time);
		String sDateTime = sdf.format(dt);
		return sDateTime;
	}

	public static String long2StringByYYHHM(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
		Date dt = new Date(time);
		String sDateTime = sdf.format(dt);
		return sDateTime;
	}

	public static String long2StringByYYHH(long time) {
		// Gives the same output as long2StringByHHmm, formatTimeYYHHMM and formatTimeYYHHMMSystem,
		// which all use this identical pattern.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
		Date dt = new Date(time);
		String sDateTime = sdf.format(dt);
		return sDateTime;
	}

	/**
	 * 
	 * @param time
	 *            yyyy-MM-dd HH:mm
	 * @return
	 */
	public static String formatTimeYYHHMM(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
		Date dt = new Date(time);
		String sDateTime = sdf.format(dt);
		return sDateTime;
	}

	/**
	 * 
	 * @param time
	 *            yyyy-MM-dd HH:mm (timeMillis from systemTime)
	 * @return
	 */
	public static String formatTimeYYHHMMSystem(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
		Date dt = new Date(time);
		String sDateTime = sdf.format(dt);
		return sDateTime;
	}

	public static String formatTimeYYMMDD(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		Date dt = new Date(time);
		String sDateTime = sdf.format(dt);
		return sDateTime;
	}

	public static String formatTimeHHMM(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
		Date dt = new Date(time);
		String sDateTime = sdf.format(dt);
		return sDateTime;
	}

	public static String getNowDate() {
		// Reads the device clock at call time.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		String date = sDateFormat.format(new Date());
		return date;

	}

	public static String getNowTime() {
		SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
		String date = sDateFormat.format(new Date());
		return date;
	}

	/**
	 * 根据时间戳判断他们的时间差 是否不小于24小时
	 * 
	 * @param s
	 *            开始时间
	 * @param e
	 *            结束时间
	 * @return 时间差不小于24小时则返回true
	 */
	public static boolean whetherTimeIn24H(long s, long e) {
		// When e is before s the difference is negative and the result is false; the threshold
		// 24*60*60*1000 = 86,400,000 fits in int before it is widened to long for the compare.
		long sub = e - s;
		return sub >= 24 * 60 * 60 * 1000;

	}

	/**
	 * 
	 * @param time
	 *            HH:mm
	 * @return
	 */
	public static String formatTimeHM(long time) {
		// Gives the same output as formatTimeHHMM and getNowTime's pattern.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
		Date dt = new Date(time);
		String sDateTime = sdf.format(dt);
		return sDateTime;
	}



}
