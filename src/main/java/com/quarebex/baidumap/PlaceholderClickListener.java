/*
 * View click handler with an empty onClick, so clicking its view triggers nothing.
 */
package com.quarebex.baidumap;

import android.view.View;

/**
 * 空操作占位点击监听器
 */
class PlaceholderClickListener implements View.OnClickListener {
    final RoutePlanActivity activity;

    PlaceholderClickListener(RoutePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
