package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's MKEvent error codes, written from the app's calls.
 */
public class MKEvent {
	public static final int ERROR_PERMISSION_DENIED = 300;
	public static final int ERROR_NETWORK_CONNECT = 2;
	public static final int ERROR_NETWORK_DATA = 3;
}
