package com.caltenia.club.lib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Dates as milliseconds since the epoch, in the device's time zone.
 */
public class AbDateUtil {

	/**
	 * Indexed by DAY_OF_WEEK - 1: Calendar.SUNDAY is 1, so index 0 is 周日.
	 */
	private static final String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

	/**
	 * Monday 00:00 of the current week.
	 */
	public static long getCurrentWeekStartTime() {
		Calendar c = Calendar.getInstance();
		int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
		// DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. (d + 5) % 7 gives days since Monday:
		// Monday 2 -> 0, Sunday 1 -> 6.
		int fromMonday = (dayOfWeek + 5) % 7;
		// Moving by calendar days rather than milliseconds keeps midnight across a daylight-saving
		// change.
		c.add(Calendar.DAY_OF_MONTH, -fromMonday);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	/**
	 * Monday 00:00 of the next week (the end of the current week, exclusive).
	 */
	public static long getCurrentWeekEndTime() {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(getCurrentWeekStartTime());
		c.add(Calendar.DAY_OF_MONTH, 7);
		return c.getTimeInMillis();
	}

	public static String getStringByFormat(long milliseconds, String format) {
		// A new formatter each call, because SimpleDateFormat is not thread-safe. Uses the default
		// locale and time zone.
		return new SimpleDateFormat(format).format(new Date(milliseconds));
	}

	public static String getFormatYMDForType(long milliseconds, String format) {
		return getStringByFormat(milliseconds, format);
	}

	/**
	 * Parses "yyyy年MM月dd日HH时mm分"; 0 if the text does not parse.
	 */
	public static long getLongForString(String text) {
		return getLongForString(text, "yyyy年MM月dd日HH时mm分");
	}

	public static long getLongForString(String text, String format) {
		try {
			// Only a ParseException gives 0; a null text or a bad pattern throws. Parsing is
			// lenient, so an out-of-range field rolls over.
			return new SimpleDateFormat(format).parse(text).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * The weekday of the time, e.g. "周三".
	 */
	public static String getWeekForLongtime(long milliseconds) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(milliseconds);
		return WEEK_NAMES[c.get(Calendar.DAY_OF_WEEK) - 1];
	}

	public static boolean isLeapYear(int year) {
		// Gregorian rule: 2000 is a leap year, 1900 is not.
		return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
	}
}
