/*
 * Location overlay used by RoutePlanActivity. Its dispatchTap only returns true and takes no
 * action when the location marker is tapped.
 */
package com.quarebex.baidumap;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;

public class RoutePlanLocationOverlay extends MyLocationOverlay {
	final RoutePlanActivity activity;

	public RoutePlanLocationOverlay(RoutePlanActivity activity, MapView mMapView) {
		super(mMapView);
		this.activity = activity;
	}

	@Override
	protected boolean dispatchTap() {
		return true;
	}
}
