/*
 * Runs onFinish. RequestThread posts it last, after either success or error.
 */
package com.quarebex.weather.utils;

class FinishRunnable implements Runnable {
	final HttpHelper helper;
	private final StartableCallback callback;

	FinishRunnable(HttpHelper helper, StartableCallback callback) {
		this.helper = helper;
		this.callback = callback;
	}

	public void run() {
		callback.onFinish();
	}
}
