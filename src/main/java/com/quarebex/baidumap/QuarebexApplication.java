/*
 * Application that creates the map manager at startup and exposes itself through a static
 * accessor. It also holds app-wide display flags, loading the screen-state flag from private
 * preferences.
 */
package com.quarebex.baidumap;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;

public class QuarebexApplication extends Application {
	/**
	 * Set only in onCreate; getInstance returns null before that.
	 */
	private static QuarebexApplication instance = null;

	public static boolean isOverlookEnabled = false;
	public static boolean screenState = true;
	public boolean isNetworkEnabled = true;
	public static boolean isTrafficEnabled = false;
	public static boolean isSatelliteEnabled = false;

	public static QuarebexApplication getInstance() {
		return instance;
	}

	/**
	 * Package-private so OfflineMap can check it and create it if it is null.
	 */
	BMapManager mapManager = null;

	public void initBMapManager(Context context) {
		if (mapManager == null) {
			mapManager = new BMapManager(context);
		}

		// init runs on every call, even when the manager already existed. A false result shows a
		// long toast through the singleton's application context.
		if (!mapManager.init("YOUR_BAIDU_MAP_KEY", new NetworkErrorListener())) {
			Toast.makeText(QuarebexApplication.getInstance()
					.getApplicationContext(), "BMapManager  初始化错误!",
					Toast.LENGTH_LONG).show();
		}

	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		instance = this;

		initBMapManager(this);

		SharedPreferences preferences = getSharedPreferences(
				"wallpaper_file", Activity.MODE_PRIVATE);
		// Defaults to true when the key has never been saved.
		screenState = preferences.getBoolean("screenstate", true);
	
	}
}
