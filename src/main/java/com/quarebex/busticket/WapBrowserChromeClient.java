/*
 * Copies the web view's load progress, from 0 to 100, into the browser activity's progress bar on
 * every change.
 */
package com.quarebex.busticket;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页加载进度更新
 *
 */
class WapBrowserChromeClient extends WebChromeClient{
	final WapBrowserActivity activity;
	
	WapBrowserChromeClient(WapBrowserActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.progressBar.setProgress(newProgress);
	}

}
