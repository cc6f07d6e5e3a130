package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocationListener, written from the app's calls. A null
 * location means no fix is known.
 */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}
