/*
 * Click handler that ends the activity by calling finish on every click of its view.
 */
package com.quarebex.baidumap;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final RoutePlanActivity activity;

    FinishClickListener(RoutePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
