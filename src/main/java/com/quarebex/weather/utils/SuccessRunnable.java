/*
 * Passes the stored result to onSuccess. From HttpHelper this is the response body, which may be
 * null.
 */
package com.quarebex.weather.utils;

class SuccessRunnable implements Runnable {
	final HttpHelper helper;
	private final StartableCallback callback;
	private final Object result;

	SuccessRunnable(HttpHelper helper, StartableCallback callback,
			Object result) {
		this.helper = helper;
		this.callback = callback;
		this.result = result;
	}

	public void run() {
		callback.onSuccess(result);
	}
}
