/*
 * Click handler that passes the clicked view itself to the activity's searchRoute on every click.
 */
package com.quarebex.baidumap;

import android.view.View;

/**
 * 搜索按钮点击监听器：触发路线搜索
 */
class SearchClickListener implements View.OnClickListener {
    final RoutePlanActivity activity;

    SearchClickListener(RoutePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.searchRoute(view);
    }
}
