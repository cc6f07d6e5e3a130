package com.quarebex.weather.utils;

class RequestThread extends Thread {
	final HttpHelper helper;
	private final StartableCallback callback;
	private final String url;

	RequestThread(HttpHelper helper, StartableCallback callback, String url) {
		this.helper = helper;
		this.callback = callback;
		this.url = url;
	}

	public void run() {
		// onStart is posted first. The main handler is FIFO, so it runs before the result
		// callbacks.
		helper.postStart(callback);
		try {
			// A non-200 answer reaches onSuccess with a null body; a network error reaches onError.
			String body = helper.httpGet(url);
			helper.postSuccess(callback, body);
		} catch (Exception t) {
			t.printStackTrace();
			helper.postError(callback, t);
		} finally {
			// Always posted last, whichever branch ran.
			helper.postFinish(callback);
		}
	}
}
