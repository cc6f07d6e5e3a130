/*
 * Marker overlay for RoutePlanActivity. Tapping an item measures the distance from the activity's
 * locationData to the destination, writes the destination name and distance into the distanceLabel
 * view, and pins that label above the destination point. Tapping the map hides the popup and the
 * label. destLat and destLon go straight into GeoPoint, so they are already in microdegrees.
 */
package com.quarebex.baidumap;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.quarebex.busticket.R;

public class RoutePlanOverlay extends ItemizedOverlay {
	final RoutePlanActivity activity;
	
	/**
	 * 构造函数
	 * 
	 * @param marker
	 * @param mapView
	 */
	public RoutePlanOverlay(RoutePlanActivity activity, Drawable marker, MapView mapView) {
		super(marker, mapView);
		this.activity = activity;
	}

	/**
	 * 当点击ItemizedOverlay层时，弹出气泡，在气泡中显示的是该覆盖物的详细信息
	 */
	@Override
	public boolean onTap(int i) {
		//距离定位点
		int distance = (int) DistanceUtil.getDistance(new GeoPoint((int) (activity.locationData.latitude * 1000000),
				(int) (activity.locationData.longitude * 1000000)), new GeoPoint(activity.destLat, activity.destLon));
		// Below 1000 m the distance is shown in meters. Above that, it shows kilometers with one
		// decimal, truncated rather than rounded: 2350 gives "2.3公里", 2050 gives "2.0公里", and 2999
		// gives "2.9公里".
		String distanceLabel = new String();
		if (distance < 1000)
			distanceLabel = "距您" + distance + "米";
		else {
			if (distance % 1000 < 100)
				distanceLabel = "距您" + ((distance - distance % 1000) / 1000) + ".0公里";
			else
				distanceLabel = "距您" + ((distance - distance % 1000) / 1000) + "."
						+ ((distance % 1000) / 100) + "公里";
		}
		activity.distanceLabel.setText("   " + activity.destName + "（" + distanceLabel + "）" + "   ");
		activity.distanceLabel.setTextColor(activity.getResources().getColor(R.color.white));
		// 更新气泡位置,并使之显示
		GeoPoint pt = new GeoPoint(activity.destLat, activity.destLon);
		// The label is anchored bottom-center on the destination and raised 60 pixels, so it sits
		// above the marker.
		activity.labelLayoutParams = new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, pt, 0, -60, MapView.LayoutParams.BOTTOM_CENTER);
		// The label is already on the map from onCreate; a view with a parent cannot be added again.
		mMapView.removeView(activity.distanceLabel);
		mMapView.addView(activity.distanceLabel, activity.labelLayoutParams);
		return true;
	}

	/**
	 * 当点击MapView层时，弹出的气泡消失
	 */
	@Override
	public boolean onTap(GeoPoint pt, MapView mMapView) {
		// The label is removed only when popupOverlay exists. Returning false means the map tap is
		// not reported as handled.
		if (activity.popupOverlay != null) {
			activity.popupOverlay.hidePop();
			mMapView.removeView(activity.distanceLabel);
		}
		return false;
	}

}
