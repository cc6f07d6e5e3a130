package com.baidu.mapapi.map;

/**
 * Starts (or queues) a city's download on the main looper.
 */
class DownloadStart implements Runnable {
	final MKOfflineMap offlineMap;
	final int cityID;

	DownloadStart(MKOfflineMap offlineMap, int cityID) {
		this.offlineMap = offlineMap;
		this.cityID = cityID;
	}

	@Override
	public void run() {
		offlineMap.begin(cityID);
	}
}
