package com.umeng.update;

/**
 * Stand-in for Umeng's update SDK UmengUpdateListener, written from the app's calls. Status 0: a
 * newer version (response set), 1: none, 2: not on Wi-Fi while only-Wi-Fi is set.
 */
public interface UmengUpdateListener {
	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
