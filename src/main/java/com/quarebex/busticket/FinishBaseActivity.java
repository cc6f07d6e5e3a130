/*
 * Base activity that registers a FinishBaseActivityExitReceiver built from itself in onCreate and
 * unregisters it in onDestroy, so one broadcast of the exit action reaches every live subclass
 * instance.
 */
package com.quarebex.busticket;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;

public class FinishBaseActivity extends Activity{
	FinishBaseActivityExitReceiver exitReceiver;
	
	/*
	 * 在活动中注册退出广播接收器
	 * 使所有的活动能够通过发送退出广播来关闭
	 * 当发送退出广播时，所有注册exitReceiver的
	 * 活动都会被finish
	 */
	public void registerExitReceiver()
	{
		exitReceiver = new FinishBaseActivityExitReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		// For package name p the action is p.ExitListenerReceiver; MoreActivity.exitApp builds the
		// same string, so the two must change together.
		intentFilter.addAction(this.getPackageName()+"."+"ExitListenerReceiver");
		registerReceiver(exitReceiver, intentFilter);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.registerExitReceiver();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(exitReceiver);
		super.onDestroy();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
