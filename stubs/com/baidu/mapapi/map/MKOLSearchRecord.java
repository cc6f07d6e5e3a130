package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's MKOLSearchRecord, written from the app's calls: a city of the
 * offline map catalog, its package size in bytes.
 */
public class MKOLSearchRecord {
	public int cityID;
	public String cityName;
	public int size;
}
