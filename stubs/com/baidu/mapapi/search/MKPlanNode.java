package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu map SDK's MKPlanNode, written from the app's calls: a route's start or
 * end point.
 */
public class MKPlanNode {
	public GeoPoint pt;
}
