/*
 * Click handler that ignores which view fired and calls the activity's startNavigation on every
 * click.
 */
package com.quarebex.baidumap;

import android.view.View;

/**
 * 动作按钮点击监听器：开始导航
 */
class ActionClickListener implements View.OnClickListener {
    final RoutePlanActivity activity;

    ActionClickListener(RoutePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startNavigation();
    }
}
