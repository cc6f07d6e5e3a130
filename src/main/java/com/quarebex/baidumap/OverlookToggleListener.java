/*
 * Switch handler that tilts the map to -45 when overlookCheck is checked and back to 0 otherwise.
 * It records the state in the application-wide isOverlookEnabled flag.
 */
package com.quarebex.baidumap;

import android.widget.CompoundButton;

/**
 * 俯视开关监听器：切换地图俯视模式
 */
class OverlookToggleListener implements CompoundButton.OnCheckedChangeListener {
    final RoutePlanActivity activity;

    OverlookToggleListener(RoutePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        // This reads overlookCheck rather than the isChecked argument, so the two agree only when
        // this listener is attached to that box.
        if (activity.overlookCheck.isChecked() == true) {
            activity.mapView.getController().setOverlooking(-45);
            QuarebexApplication.isOverlookEnabled = true; // 开启俯视标识
        } else {
            activity.mapView.getController().setOverlooking(0);
            QuarebexApplication.isOverlookEnabled = false; // 关闭俯视标识
        }
    }
}
