/*
 * Receives location fixes from the Baidu location service and copies each fix into the activity's
 * shared locationData. It then feeds that data to the compass overlay, stores the city name and
 * redraws the map. Two activity flags control the bottom panel. autoCenter makes the next fix show
 * its address and is cleared after every non-null fix. requestingLocation also pans the map to the
 * fix and then clears itself.
 */
package com.quarebex.baidumap;

import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * 百度定位回调：定位成功后更新定位图层和底部信息面板
 */
public class LocationReceiver implements BDLocationListener {
    final RoutePlanActivity activity;

    public LocationReceiver(RoutePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null fix is ignored entirely, and every flag, panel and the map stay unchanged.
        if (location == null) {
            return;
        }
        // 更新定位数据
        activity.locationData.latitude = location.getLatitude();
        activity.locationData.longitude = location.getLongitude();
        activity.locationData.accuracy = location.getRadius();
        activity.locationData.direction = location.getDerect();
        // 更新定位图层
        activity.compassOverlay.setData(activity.locationData);
        activity.compassOverlay.enableCompass();
        activity.cityName = location.getCity();
        activity.mapView.refresh();

        // 自动居中模式下，更新底部信息面板
        if (activity.autoCenter) {
            // A null or empty address hides the panel. Otherwise the hint shows the address with
            // the radius truncated to whole metres, so 35.8 shows as 35.
            if (location.getAddrStr() == null) {
                activity.extraPanel.setVisibility(View.GONE);
            } else if (location.getAddrStr().equals("")) {
                activity.extraPanel.setVisibility(View.GONE);
            } else {
                activity.hintView.setText(location.getAddrStr() + "（精确到" + (int) location.getRadius() + "米）");
                activity.extraPanel.setVisibility(View.VISIBLE);
            }
        }

        // 手动请求定位时，移动地图到当前位置并更新面板
        if (activity.requestingLocation) {
            // This branch repeats the address check from the autoCenter branch and can run on the
            // same fix.
            activity.showDistanceLabel();
            if (location.getAddrStr() == null) {
                activity.extraPanel.setVisibility(View.GONE);
            } else if (location.getAddrStr().equals("")) {
                activity.extraPanel.setVisibility(View.GONE);
            } else {
                activity.hintView.setText(location.getAddrStr() + "（精确到" + (int) location.getRadius() + "米）");
                activity.extraPanel.setVisibility(View.VISIBLE);
            }
            // GeoPoint takes microdegrees, so a latitude of 30.5 becomes 30500000 after
            // multiplying by 1e6 and truncating to int.
            activity.mapView.getController().animateTo(new GeoPoint((int) (activity.locationData.latitude * 1e6), (int) (activity.locationData.longitude * 1e6)));
            // The flag is cleared here so that later fixes update the overlay without moving the
            // map again.
            activity.requestingLocation = false;
        }

        // 重置自动居中标志
        activity.autoCenter = false;
    }

    @Override
    public void onReceivePoi(BDLocation location) {
    }
}
