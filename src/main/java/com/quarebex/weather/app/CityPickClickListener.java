/*
 * Click handler that starts SetCityActivity from the held MainActivity for a result.
 */
package com.quarebex.weather.app;

import android.content.Intent;
import android.view.View;

class CityPickClickListener implements View.OnClickListener {

    final MainActivity activity;

    CityPickClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent cityPickIntent = new Intent(activity, SetCityActivity.class);
        // The result comes back to MainActivity's onActivityResult under request code 0.
        activity.startActivityForResult(cityPickIntent, 0);
    }
}
