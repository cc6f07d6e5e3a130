/*
 * Switch handler that turns the map view's satellite layer on or off to match the new checked
 * state. It mirrors that state in the application-wide isSatelliteEnabled flag and announces each
 * change with a short toast.
 */
package com.quarebex.baidumap;

import android.widget.CompoundButton;
import android.widget.Toast;

/**
 * 卫星地图开关监听器：切换卫星/普通地图图层
 */
class SatelliteToggleListener implements CompoundButton.OnCheckedChangeListener {
    final RoutePlanActivity activity;

    SatelliteToggleListener(RoutePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        String msg = isChecked ? "正在开启卫星地图服务" : "正在关闭卫星地图服务";
        // The toast uses the application context and appears before the layer switches;
        // isSatelliteEnabled follows the toggle.
        Toast.makeText(activity.getApplication(), msg, Toast.LENGTH_SHORT).show();
        // This follows the isChecked argument, so it tracks whichever switch the listener is
        // attached to.
        if (isChecked) {
            activity.mapView.setSatellite(true);
            QuarebexApplication.isSatelliteEnabled = true;
        } else {
            activity.mapView.setSatellite(false);
            QuarebexApplication.isSatelliteEnabled = false;
        }
    }
}
