package com.baidu.mapapi;

/**
 * Stand-in for the Baidu map SDK's MKGeneralListener, written from the app's calls.
 */
public interface MKGeneralListener {
	void onGetNetworkState(int iError);

	void onGetPermissionState(int iError);
}
