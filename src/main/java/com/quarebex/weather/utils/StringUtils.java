/*
 * Treats null, empty and whitespace-only strings as empty by trimming before the length test.
 */
package com.quarebex.weather.utils;

public class StringUtils {

	public static boolean isEmpty(String string) {
		return string == null || string.trim().length() == 0;
	}

}
