package com.umeng.common;

/**
 * Stand-in for Umeng's common Log switch, written from the app's calls.
 */
public class Log {
	public static boolean LOG = false;
}
