/*
 * Opens ItemizedOverlayActivity with "example_id" 0 and the current spinner position as "area_id".
 */
package com.quarebex.busticket;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.quarebex.baidumap.ItemizedOverlayActivity;

/**
 * 地图加载详细界面
 *
 */
class BusTicketMapClickListener implements OnClickListener{
	final BusTicketActivity activity;
	BusTicketMapClickListener(BusTicketActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent();
		intent.putExtra("example_id", 0);
		// areaIndex is read at click time, so it holds the last area chosen in the spinner.
		intent.putExtra("area_id", activity.areaIndex);
		intent.setClass(activity, ItemizedOverlayActivity.class);
		activity.startActivity(intent);
	}
	
}
