/*
 * Closes the held SetCityActivity on click, returning to the screen beneath it.
 */
package com.quarebex.weather.app;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final SetCityActivity activity;

    CloseClickListener(SetCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
