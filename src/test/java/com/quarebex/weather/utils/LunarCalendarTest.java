/*
 * Checks LunarCalendar against fixed Gregorian dates under Robolectric: the 2024 Spring Festival,
 * the day before it and a day in the 2023 leap month. It covers the year name, zodiac and lunar
 * day text, plus the static date, weekday and time formatters.
 */
package com.quarebex.weather.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class LunarCalendarTest {

	@Test
	public void springFestival2024IsFirstDayOfJiachenDragon() {
		// The hour and minute are set only for formatDisplayTime, which must pad 8:05 to "08:05".
		Calendar c = new GregorianCalendar(2024, Calendar.FEBRUARY, 10, 8, 5);
		LunarCalendar lunar = new LunarCalendar(c);
		assertEquals("甲辰年正月初一", lunar.getLunarDateString());
		// toString gives only the lunar day, while getLunarDateString also prefixes the year and
		// month.
		assertEquals("初一", lunar.toString());
		assertEquals("甲辰", lunar.getGanzhi());
		assertEquals("龙", lunar.getZodiac());
		assertEquals("2024-02-10", LunarCalendar.formatDate(c));
		assertEquals("2024年02月10日", LunarCalendar.formatChineseDate(c));
		assertEquals("星期六", LunarCalendar.getWeekday(c));
		assertEquals("08:05", LunarCalendar.formatDisplayTime(c));
	}

	@Test
	public void leapMonthAndLateDaysOfGuimaoRabbit() {
		// A leap month is written with 闰 before the month it repeats.
		assertEquals("癸卯年闰二月初一", new LunarCalendar(new GregorianCalendar(2023, Calendar.MARCH, 22)).getLunarDateString());
		assertEquals("兔", new LunarCalendar(new GregorianCalendar(2023, Calendar.MARCH, 22)).getZodiac());
		// the eve before 2024-02-10 still belongs to 癸卯
		assertEquals("癸卯年十二月三十", new LunarCalendar(new GregorianCalendar(2024, Calendar.FEBRUARY, 9)).getLunarDateString());
		// Day 23 of the month is written with 廿.
		assertEquals("廿三", new LunarCalendar(new GregorianCalendar(2024, Calendar.FEBRUARY, 2)).toString());
	}
}
