/*
 * Click handler that sets the map zoom to level 17 and then calls the activity's requestLocation,
 * in that order.
 */
package com.quarebex.baidumap;

import android.view.View;

/**
 * 缩放复位点击监听器：点击按钮重置地图缩放并重新定位
 */
class ZoomResetClickListener implements View.OnClickListener {
    final RoutePlanActivity activity;

    ZoomResetClickListener(RoutePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.mapView.getController().setZoom(17.0f);
        activity.requestLocation();
    }
}
