/*
 * Opens MoreActivity from SetCityActivity on click, leaving SetCityActivity on the back stack
 * because it is not finished.
 */
package com.quarebex.weather.app;

import android.content.Intent;
import android.view.View;

import com.quarebex.busticket.MoreActivity;

class MoreClickListener implements View.OnClickListener {

    final SetCityActivity activity;

    MoreClickListener(SetCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        i.setClass(activity, MoreActivity.class);
        activity.startActivity(i);
    }
}
