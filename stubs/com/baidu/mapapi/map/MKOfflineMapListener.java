package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's MKOfflineMapListener, written from the app's calls. For
 * TYPE_DOWNLOAD_UPDATE state is the city id; for TYPE_NEW_OFFLINE the number imported.
 */
public interface MKOfflineMapListener {
	void onGetOfflineMapState(int type, int state);
}
