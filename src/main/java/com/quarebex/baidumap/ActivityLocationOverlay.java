/*
 * Location overlay used by ItemizedOverlayActivity. Its dispatchTap only returns true and takes no
 * action when the location marker is tapped.
 */
package com.quarebex.baidumap;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;

public class ActivityLocationOverlay extends MyLocationOverlay {
	final ItemizedOverlayActivity activity;

	public ActivityLocationOverlay(ItemizedOverlayActivity activity, MapView mMapView) {
		super(mMapView);
		this.activity = activity;
	}

	// 重写父类的dispatchTap()方法
	@Override
	protected boolean dispatchTap() {
		return true;
	}
}
