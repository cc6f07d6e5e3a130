/*
 * Delete handler for a download row: it removes the city's offline map by its ID, then asks the
 * activity to refresh so the list reflects the removal.
 */
package com.quarebex.baidumap;

import android.view.View;
import android.view.View.OnClickListener;

import com.baidu.mapapi.map.MKOLUpdateElement;

class DeleteUpdateClickListener implements OnClickListener {

	final UpdateInfoAdapter adapter;

	private final MKOLUpdateElement update;

	DeleteUpdateClickListener(UpdateInfoAdapter adapter,
			MKOLUpdateElement update) {
		super();
		this.adapter = adapter;
		this.update = update;
	}

	public void onClick(View v) {
		adapter.offlineMap.offlineMap.remove(update.cityID);
		adapter.offlineMap.refreshData();
	}
}
