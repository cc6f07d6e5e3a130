package com.quarebex.busticket;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens links inside the browser screen's WebView instead of an outside browser.
 */
class WapWebViewClient extends WebViewClient {
	final WapBrowserActivity activity;

	WapWebViewClient(WapBrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
