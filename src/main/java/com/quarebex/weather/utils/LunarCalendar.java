/*
 * Converts a Gregorian date to the Chinese lunar calendar through ICU's ChineseCalendar. The
 * constructor reads the cycle year, month, leap flag and day once, and the getters only index the
 * character tables with those numbers. The static helpers format any Calendar in its own time zone
 * with Locale.CHINA.
 */
package com.quarebex.weather.utils;

import android.icu.util.ChineseCalendar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * 农历：由公历日期换算农历年（干支、生肖）、月、日，另有几个公历日期格式
 */
public class LunarCalendar {
	private static final String[] GAN = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
	private static final String[] ZHI = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
	private static final String[] ZODIAC = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
	private static final String[] NUMBER = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};
	private static final String[] WEEKDAY = {"日", "一", "二", "三", "四", "五", "六"};

	/** 六十甲子中的年序，0 为甲子 */
	private final int cycleYear;
	private final int month;
	private final boolean leapMonth;
	private final int day;

	public LunarCalendar(Calendar c) {
		// 以当地正午换算，避开零点附近的时区与夏令时误差
		Calendar noon = new GregorianCalendar(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH), 12, 0);
		ChineseCalendar chinese = new ChineseCalendar();
		chinese.setTimeInMillis(noon.getTimeInMillis());
		// ICU's YEAR runs from 1 to 60 within the cycle; subtracting one gives the 0 to 59 index.
		cycleYear = chinese.get(ChineseCalendar.YEAR) - 1;
		// ICU months are 0-based. A leap month repeats the number of the month before it and is
		// told apart only by IS_LEAP_MONTH.
		month = chinese.get(ChineseCalendar.MONTH) + 1;
		leapMonth = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
		day = chinese.get(ChineseCalendar.DAY_OF_MONTH);
	}

	/** 生肖，如 龙 */
	public String getZodiac() {
		return ZODIAC[cycleYear % 12];
	}

	/** 干支纪年，如 甲辰 */
	public String getGanzhi() {
		// Example: cycleYear 40 gives GAN[0] 甲 and ZHI[4] 辰, and getZodiac gives ZODIAC[4] 龙.
		return GAN[cycleYear % 10] + ZHI[cycleYear % 12];
	}

	/** 农历年月日，如 甲辰年正月初一、癸卯年闰二月十五 */
	public String getLunarDateString() {
		String monthName = month == 1 ? "正" : NUMBER[month - 1];
		return getGanzhi() + "年" + (leapMonth ? "闰" : "") + monthName + "月" + toString();
	}

	/** 农历日，如 初一、十五、廿三、三十 */
	@Override
	public String toString() {
		// Days 1–10 take 初 (10 → 初十), days 11–19 take 十 (15 → 十五) and days 21–29 take 廿 (23 → 廿三);
		// 20 and 30 need fixed words.
		if (day <= 10) {
			return "初" + NUMBER[day - 1];
		} else if (day < 20) {
			return "十" + NUMBER[day - 11];
		} else if (day == 20) {
			return "二十";
		} else if (day < 30) {
			return "廿" + NUMBER[day - 21];
		}
		return "三十";
	}

	/** yyyy-MM-dd */
	public static String formatDate(Calendar c) {
		return format("yyyy-MM-dd", c);
	}

	/** yyyy年MM月dd日 */
	public static String formatChineseDate(Calendar c) {
		return format("yyyy年MM月dd日", c);
	}

	/** 星期日 … 星期六 */
	public static String getWeekday(Calendar c) {
		// DAY_OF_WEEK is 1 for Sunday, so subtracting one starts WEEKDAY at 日.
		return "星期" + WEEKDAY[c.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/** 界面上显示的时间，如 08:05 */
	public static String formatDisplayTime(Calendar c) {
		return format("HH:mm", c);
	}

	private static String format(String pattern, Calendar c) {
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
		format.setTimeZone(c.getTimeZone());
		return format.format(c.getTime());
	}
}
