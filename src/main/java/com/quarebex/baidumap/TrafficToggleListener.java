/*
 * Switch handler that turns the map view's live traffic layer on or off to match the new checked
 * state. It mirrors that state in the application-wide isTrafficEnabled flag and announces each
 * change with a short toast.
 */
package com.quarebex.baidumap;

import android.widget.CompoundButton;
import android.widget.Toast;

/**
 * 实时交通开关监听器：开启/关闭实时交通图层
 */
class TrafficToggleListener implements CompoundButton.OnCheckedChangeListener {
    final RoutePlanActivity activity;

    TrafficToggleListener(RoutePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        String msg = isChecked ? "正在开启实时交通服务" : "正在关闭实时交通服务";
        // The toast uses the application context and appears before the layer switches;
        // isTrafficEnabled follows the toggle.
        Toast.makeText(activity.getApplication(), msg, Toast.LENGTH_SHORT).show();
        // This follows the isChecked argument, so it tracks whichever switch the listener is
        // attached to.
        if (isChecked) {
            activity.mapView.setTraffic(true);
            QuarebexApplication.isTrafficEnabled = true;
        } else {
            activity.mapView.setTraffic(false);
            QuarebexApplication.isTrafficEnabled = false;
        }
    }
}
