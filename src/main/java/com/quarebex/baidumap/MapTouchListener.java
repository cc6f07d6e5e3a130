/*
 * Map touch listener for RoutePlanActivity: a single tap hides the route-step bubble when the
 * popup overlay exists, and double or long taps do nothing.
 */
package com.quarebex.baidumap;

import com.baidu.mapapi.map.MKMapTouchListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

class MapTouchListener implements MKMapTouchListener 
{
	/**
	 * 外部Activity
	 */
	final RoutePlanActivity activity;

	MapTouchListener(RoutePlanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapClick(GeoPoint point) 
	{
		//在此处理地图点击事件,消隐气泡
		if(activity.popupOverlay != null)
			activity.popupOverlay.hidePop();
	}

	@Override
	public void onMapDoubleClick(GeoPoint point) 
	{
		
	}

	@Override
	public void onMapLongClick(GeoPoint point) 
	{
		
	}

}
