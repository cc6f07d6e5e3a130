package com.baidu.mapapi.search;

/**
 * Stand-in for the Baidu map SDK's MKRoutePlan, written from the app's calls: a driving or
 * walking plan, its time in seconds and distance in metres.
 */
public class MKRoutePlan {
	final MKRoute route;
	final int time;
	final int distance;

	MKRoutePlan(MKRoute route, int time, int distance) {
		this.route = route;
		this.time = time;
		this.distance = distance;
	}

	public MKRoute getRoute(int i) {
		return route;
	}

	public int getTime() {
		return time;
	}

	public int getDistance() {
		return distance;
	}
}
