/*
 * Opens the OfflineMap activity from the single-row map list in MoreActivity.
 */
package com.quarebex.busticket;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quarebex.baidumap.OfflineMap;

class OfflineMapItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final MoreActivity activity;

	OfflineMapItemClickListener(MoreActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Position and id are ignored, so any row starts OfflineMap.
	 */
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		
		Intent intent = new Intent();
		intent.setClass(this.activity, OfflineMap.class);
		this.activity.startActivity(intent);
	}
}
