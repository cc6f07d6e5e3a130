package com.quarebex.baidumap;

import android.os.Handler;
import android.os.Message;

/**
 * Handles message 1 by rescheduling itself one second later while countdown stays positive.
 * A message that finds countdown at 0, as a new search leaves it, starts it at 60; the message
 * that brings it back to 0 sends no other.
 */
class CountdownHandler extends Handler 
{
	/**
	 * 外部Activity
	 */
	final RoutePlanActivity activity;

	CountdownHandler(RoutePlanActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.countdown <= 0)
			activity.countdown=60;
		switch (msg.what) {
		case 1: {
			activity.countdown--;
			if (activity.countdown > 0) {
				Message message = activity.countdownHandler.obtainMessage(1);
				activity.countdownHandler.sendMessageDelayed(message, 1000);
			}
		}
		}
		super.handleMessage(msg);
	}
}
