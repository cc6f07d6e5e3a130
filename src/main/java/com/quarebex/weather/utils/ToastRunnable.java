package com.quarebex.weather.utils;

import android.content.Context;
import android.widget.Toast;

class ToastRunnable implements Runnable {
	private final Context context;
	private final String text;

	ToastRunnable(Context context, String text) {
		this.context = context;
		this.text = text;
	}

	/**
	 * Runs on the main thread and shows text as a long toast.
	 */
	public void run() {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}
}
