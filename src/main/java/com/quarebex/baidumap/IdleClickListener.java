/*
 * View click handler with an empty onClick, so clicking its view triggers nothing.
 */
package com.quarebex.baidumap;

import android.view.View;

/**
 * 空闲点击监听器：空操作
 */
class IdleClickListener implements View.OnClickListener {
    final RoutePlanActivity activity;

    IdleClickListener(RoutePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
