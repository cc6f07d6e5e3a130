/*
 * Runnable that UpdateActionClickListener runs on a new thread for a paused city; it calls start
 * with the city's ID to resume the download.
 */
package com.quarebex.baidumap;

import com.baidu.mapapi.map.MKOLUpdateElement;

class ResumeDownloadTask implements Runnable {

	final UpdateActionClickListener listener;

	private final MKOLUpdateElement update;

	ResumeDownloadTask(UpdateActionClickListener listener,
			MKOLUpdateElement update) {
		super();
		this.listener = listener;
		this.update = update;
	}

	public void run() {
		listener.adapter.offlineMap.offlineMap.start(update.cityID);
	}
}
