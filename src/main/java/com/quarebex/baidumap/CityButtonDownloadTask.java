/*
 * Runnable that starts the offline download of one city by passing its cityID to the activity's
 * offline map engine, reached through the listener's adapter.
 */
package com.quarebex.baidumap;

import com.baidu.mapapi.map.MKOLSearchRecord;

class CityButtonDownloadTask implements Runnable {

	final CityDownloadClickListener listener;

	private final MKOLSearchRecord record;

	CityButtonDownloadTask(CityDownloadClickListener listener,
			MKOLSearchRecord record) {
		super();
		this.listener = listener;
		this.record = record;
	}

	public void run() {
		listener.adapter.offlineMap.offlineMap.start(record.cityID);
	}
}
