/*
 * Starts RoutePlanActivity for the selected shop. It passes the shop's mLat1 and mLon1 parsed as
 * doubles in degrees, plus pop_name, as the cur_lat, cur_lon and cur_name extras. A missing or
 * malformed coordinate makes Double.valueOf throw before the activity starts.
 */
package com.quarebex.baidumap;

import android.content.Intent;
import android.view.View;

import java.util.Map;

class ShopRouteClickListener implements View.OnClickListener {	
	final ShopOverlay overlay;
	private final int index;
	ShopRouteClickListener(ShopOverlay overlay, int index) {
		this.overlay = overlay;
		this.index = index;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("cur_lat",Double.valueOf((String) ((Map) overlay.shops.get(index)).get("mLat1")));
		intent.putExtra("cur_lon",Double.valueOf((String) ((Map) overlay.shops.get(index)).get("mLon1")));
		intent.putExtra("cur_name", (String) ((Map) overlay.shops.get(index)).get("pop_name"));
		intent.setClass(overlay.context, RoutePlanActivity.class);
		overlay.context.startActivity(intent);
	}
}
