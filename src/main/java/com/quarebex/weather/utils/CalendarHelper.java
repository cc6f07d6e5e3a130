/*
 * Gives the widget its date texts: getDate formats month and day, getDateDetail gives the full
 * lunar date through LunarCalendar, and getWeek gives the weekday of the Calendar passed to the
 * constructor.
 */
package com.quarebex.weather.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 天气小部件的日期、农历和星期
 */
public class CalendarHelper {
	private final Calendar calendar;

	public CalendarHelper(Calendar calendar) {
		this.calendar = calendar;
	}

	/** 如 02月10日 */
	public static String getDate(Calendar cal) {
		return new SimpleDateFormat("MM月dd日").format(cal.getTime());
	}

	/** 农历，如 甲辰年正月初一 */
	public static String getDateDetail(Calendar cal) {
		return new LunarCalendar(cal).getLunarDateString();
	}

	/** 星期X */
	public String getWeek() {
		return LunarCalendar.getWeekday(calendar);
	}
}
