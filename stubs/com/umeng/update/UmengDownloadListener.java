package com.umeng.update;

/**
 * Stand-in for Umeng's update SDK UmengDownloadListener, written from the app's calls.
 */
public interface UmengDownloadListener {
	void OnDownloadEnd(int status);
}
