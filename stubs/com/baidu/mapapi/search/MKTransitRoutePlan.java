package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu map SDK's MKTransitRoutePlan, written from the app's calls: a transit
 * plan's end points, line text, time in seconds and distance in metres.
 */
public class MKTransitRoutePlan {
	final GeoPoint start;
	final GeoPoint end;
	final String content;
	final int time;
	final int distance;

	MKTransitRoutePlan(GeoPoint start, GeoPoint end, String content, int time, int distance) {
		this.start = start;
		this.end = end;
		this.content = content;
		this.time = time;
		this.distance = distance;
	}

	public GeoPoint getStart() {
		return start;
	}

	public GeoPoint getEnd() {
		return end;
	}

	public String getContent() {
		return content;
	}

	public int getTime() {
		return time;
	}

	public int getDistance() {
		return distance;
	}
}
