package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's BMapManager, written from the app's calls: init accepts any
 * key and keeps the listener; there is no server to report network or key errors.
 */
public class BMapManager {
	final Context context;
	MKGeneralListener listener;

	public BMapManager(Context context) {
		this.context = context;
	}

	public boolean init(String key, MKGeneralListener listener) {
		this.listener = listener;
		return true;
	}
}
