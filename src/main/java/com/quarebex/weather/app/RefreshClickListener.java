/*
 * Refreshes MainActivity's weather on click: spins the button, shows a toast, reads the saved city
 * code and, if there is one, reloads with the refresh flag set.
 */
package com.quarebex.weather.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.Toast;

class RefreshClickListener implements View.OnClickListener {

    final MainActivity activity;
    private final Button button;

    RefreshClickListener(MainActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View arg0) {

        // 720 degrees about the button's centre over 3000 ms is two full turns, or 240 degrees a
        // second.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 720,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation.setDuration(3000);
        button.startAnimation(rotateAnimation);

        Toast.makeText(activity, "正在更新", Toast.LENGTH_SHORT).show();

        SharedPreferences storeWeatherPrefs =
                activity.getSharedPreferences("city_code", Context.MODE_PRIVATE);
        String cityCode = storeWeatherPrefs.getString("code", "");
        // With no saved code, the animation and toast still run but nothing loads.
        if (cityCode == null || cityCode.trim().length() == 0) {
            return;
        }
        // Set before loading so WeatherResponseCallback skips its progress dialog and uses the
        // refresh toasts.
        activity.refreshFlag = 1;
        activity.loadWeather(cityCode);
    }
}
