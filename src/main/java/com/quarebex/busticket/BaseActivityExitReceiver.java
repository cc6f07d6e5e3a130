/*
 * Finishes the BaseActivity passed to its constructor each time any broadcast it is registered for
 * arrives; the intent's content is never read.
 */
package com.quarebex.busticket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/*
 * 广播接收器的实现，用于接受广播关闭此活动
 */
class BaseActivityExitReceiver extends BroadcastReceiver {
	final BaseActivity activity;

	BaseActivityExitReceiver(BaseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
