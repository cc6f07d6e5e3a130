/*
 * Runnable that UpdateActionClickListener runs on a new thread when a finished city has an update;
 * it calls start with the city's ID.
 */
package com.quarebex.baidumap;

import com.baidu.mapapi.map.MKOLUpdateElement;

class UpdateDownloadTask implements Runnable {
	final UpdateActionClickListener listener;

	private final MKOLUpdateElement update;

	UpdateDownloadTask(UpdateActionClickListener listener,
			MKOLUpdateElement update) {
		super();
		this.listener = listener;
		this.update = update;
	}

	public void run() {
		listener.adapter.offlineMap.offlineMap.start(update.cityID);
	}
}
