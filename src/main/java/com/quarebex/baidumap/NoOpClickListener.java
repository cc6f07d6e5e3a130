/*
 * View click handler with an empty onClick, so clicking its view triggers nothing.
 */
package com.quarebex.baidumap;

import android.view.View;

/**
 * 空操作点击监听器
 */
class NoOpClickListener implements View.OnClickListener {
    final RoutePlanActivity activity;

    NoOpClickListener(RoutePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
