/*
 * Receiver tied to one FinishBaseActivity: every broadcast it is registered for finishes that
 * activity, whatever the intent carries.
 */
package com.quarebex.busticket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/*
 * 广播接收器的实现，用于接受广播关闭此活动
 */
public class FinishBaseActivityExitReceiver extends
		BroadcastReceiver {
	/**
	 * Holds the activity for as long as the receiver itself is held.
	 */
	final FinishBaseActivity activity;

	public FinishBaseActivityExitReceiver(FinishBaseActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Finishes the activity that registered this receiver.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
