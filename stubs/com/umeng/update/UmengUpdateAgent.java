package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Umeng's update SDK UmengUpdateAgent, written from the app's calls. update()
 * answers the listener on the main looper: 2 when only-Wi-Fi is set (the default) and the active
 * network is not Wi-Fi, else 1 (no newer version); it never claims an update by itself. A test
 * that sets latest makes it answer 0 with that response; with auto-popup on (the default) a 0 also
 * shows showUpdateDialog. There is no download: the download listener is kept, never called.
 * The settings are static, as in the SDK: tests set the ones they rely on.
 */
public class UmengUpdateAgent {
	public static UpdateResponse latest;
	static boolean updateOnlyWifi = true;
	static boolean updateAutoPopup = true;
	static UmengUpdateListener updateListener;
	static UmengDownloadListener downloadListener;

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		updateOnlyWifi = onlyWifi;
	}

	public static void setUpdateAutoPopup(boolean autoPopup) {
		updateAutoPopup = autoPopup;
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	public static void setOnDownloadListener(UmengDownloadListener listener) {
		downloadListener = listener;
	}

	public static void update(Context context) {
		int status = 1;
		UpdateResponse response = null;
		if (updateOnlyWifi && !onWifi(context)) {
			status = 2;
		} else if (latest != null) {
			status = 0;
			response = latest;
		}
		new Handler(Looper.getMainLooper()).post(new UpdateReply(context, updateListener,
				updateAutoPopup, status, response));
	}

	static boolean onWifi(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static void showUpdateDialog(Context context, UpdateResponse response) {
		new AlertDialog.Builder(context)
				.setTitle("发现新版本：" + response.version)
				.setMessage(response.updateLog)
				.setPositiveButton("确定", null)
				.show();
	}
}
