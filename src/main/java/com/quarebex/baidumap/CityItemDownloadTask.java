/*
 * Runnable, run on its own thread by CityItemClickListener, that starts downloading one city by
 * handing its cityID to the activity's offline map engine.
 */
package com.quarebex.baidumap;

import com.baidu.mapapi.map.MKOLSearchRecord;

class CityItemDownloadTask implements Runnable {

	final CityItemClickListener listener;

	private final MKOLSearchRecord record;

	CityItemDownloadTask(CityItemClickListener listener,
			MKOLSearchRecord record) {
		super();
		this.listener = listener;
		this.record = record;
	}

	public void run() {
		listener.adapter.offlineMap.offlineMap.start(record.cityID);
	}
}
