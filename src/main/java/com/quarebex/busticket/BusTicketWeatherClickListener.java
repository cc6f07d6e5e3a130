/*
 * Opens the weather MainActivity with "example_id" 1 and the current spinner position as
 * "area_id".
 */
package com.quarebex.busticket;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.quarebex.weather.app.MainActivity;

/**
 * 当前天气点击动作
 *
 */
class BusTicketWeatherClickListener implements OnClickListener{
	final BusTicketActivity activity; 
	BusTicketWeatherClickListener(BusTicketActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent();
		intent.putExtra("example_id", 1);
		// areaIndex is read at click time, so it holds the last area chosen in the spinner.
		intent.putExtra("area_id", activity.areaIndex);
		intent.setClass(activity, MainActivity.class);
		activity.startActivity(intent);
	}
}
