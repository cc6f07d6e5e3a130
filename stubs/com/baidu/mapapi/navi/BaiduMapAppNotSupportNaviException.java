package com.baidu.mapapi.navi;

/**
 * Stand-in for the Baidu map SDK's BaiduMapAppNotSupportNaviException, written from the app's
 * calls: the Baidu map app is missing.
 */
public class BaiduMapAppNotSupportNaviException extends Exception {
	public BaiduMapAppNotSupportNaviException(String message) {
		super(message);
	}
}
