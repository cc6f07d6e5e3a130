/*
 * Click handler that opens the activity's map options anchored at bottomLayout, whichever view was
 * clicked.
 */
package com.quarebex.baidumap;

import android.view.View;

/**
 * 面板点击监听器：在底部布局处显示地图选项
 */
class PanelClickListener implements View.OnClickListener {
    final RoutePlanActivity activity;

    PanelClickListener(RoutePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMapOptionsAt(activity.bottomLayout);
    }
}
