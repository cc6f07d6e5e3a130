/*
 * Notifies the listener first, then shows the update dialog only for status 0 with auto-popup on.
 */
package com.umeng.update;

import android.content.Context;

/**
 * Answers one update() call on the main looper.
 */
class UpdateReply implements Runnable {
	final Context context;
	final UmengUpdateListener listener;
	final boolean autoPopup;
	final int status;
	final UpdateResponse response;

	UpdateReply(Context context, UmengUpdateListener listener, boolean autoPopup, int status,
			UpdateResponse response) {
		this.context = context;
		this.listener = listener;
		this.autoPopup = autoPopup;
		this.status = status;
		this.response = response;
	}

	@Override
	public void run() {
		if (listener != null) {
			listener.onUpdateReturned(status, response);
		}
		if (status == 0 && autoPopup) {
			UmengUpdateAgent.showUpdateDialog(context, response);
		}
	}
}
