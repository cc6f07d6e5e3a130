package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's MKOLUpdateElement, written from the app's calls: a city's
 * offline package state. status: 1 downloading, 2 waiting, 3 paused, 4 done; ratio 0 to 100;
 * update tells a finished city has a newer package.
 */
public class MKOLUpdateElement {
	public int cityID;
	public String cityName;
	public int ratio;
	public int status;
	public boolean update;
}
