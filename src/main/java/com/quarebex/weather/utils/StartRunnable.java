/*
 * Runs onStart. RequestThread posts it before the request, so it reaches the main thread first.
 */
package com.quarebex.weather.utils;

class StartRunnable implements Runnable {
	final HttpHelper helper;
	private final StartableCallback callback;

	StartRunnable(HttpHelper helper, StartableCallback callback) {
		this.helper = helper;
		this.callback = callback;
	}

	public void run() {
		callback.onStart();
	}
}
