/*
 * Click handler that passes the clicked view itself to the activity's nodeClick, so one instance
 * can serve several views.
 */
package com.quarebex.baidumap;

import android.view.View;

/**
 * 节点点击监听器：交给nodeClick处理
 */
class NodeClickListener implements View.OnClickListener {
    final RoutePlanActivity activity;

    NodeClickListener(RoutePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.nodeClick(view);
    }
}
