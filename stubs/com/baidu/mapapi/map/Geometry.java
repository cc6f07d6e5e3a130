package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu map SDK's Geometry, written from the app's calls: a polyline's points.
 */
public class Geometry {
	GeoPoint[] points;

	public void setPolyLine(GeoPoint[] points) {
		this.points = points;
	}
}
