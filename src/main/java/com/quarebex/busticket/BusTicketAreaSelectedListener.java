/*
 * Stores the position picked in the area spinner in activity.areaIndex, which the map and weather
 * click listeners later send as "area_id".
 */
package com.quarebex.busticket;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

class BusTicketAreaSelectedListener implements OnItemSelectedListener{
	final BusTicketActivity activity;
	
	BusTicketAreaSelectedListener(BusTicketActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		activity.areaIndex = arg2;		
	}

	/**
	 * With nothing selected, areaIndex keeps its last value.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {}
}
