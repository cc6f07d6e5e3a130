/*
 * Opens SetCityActivity when clicked, holding the MainActivity it launches from.
 */
package com.quarebex.weather.app;

import android.content.Intent;
import android.view.View;

class CityPickButtonListener implements View.OnClickListener {

    final MainActivity activity;

    CityPickButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent cityPickIntent = new Intent(activity, SetCityActivity.class);
        // Request code 0 sends the chosen city back through MainActivity's onActivityResult.
        activity.startActivityForResult(cityPickIntent, 0);
    }
}
