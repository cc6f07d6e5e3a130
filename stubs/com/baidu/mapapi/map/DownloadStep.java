package com.baidu.mapapi.map;

/**
 * Advances the downloading city by one step.
 */
class DownloadStep implements Runnable {
	final MKOfflineMap offlineMap;

	DownloadStep(MKOfflineMap offlineMap) {
		this.offlineMap = offlineMap;
	}

	@Override
	public void run() {
		offlineMap.advance();
	}
}
