/*
 * Delivers a caught exception to onError, which by default calls onFailure with code 0. HttpHelper
 * posts it to the main looper.
 */
package com.quarebex.weather.utils;

class ErrorRunnable implements Runnable {
	final HttpHelper helper;
	private final StartableCallback callback;
	private final Throwable t;

	ErrorRunnable(HttpHelper helper, StartableCallback callback, Throwable t) {
		this.helper = helper;
		this.callback = callback;
		this.t = t;
	}

	public void run() {
		callback.onError(t);
	}
}
