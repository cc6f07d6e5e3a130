/*
 * Base activity that, when QuarebexApplication.screenState is set, lets its window show over the
 * lock screen, dismiss the keyguard, turn the screen on and keep it on. It also registers a
 * BaseActivityExitReceiver in onCreate and releases it in onDestroy.
 */
package com.quarebex.busticket;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.WindowManager;

import com.quarebex.baidumap.QuarebexApplication;

/**界面基类*/
public class BaseActivity extends Activity {
	BaseActivityExitReceiver exitReceiver;

	/**添加锁屏显示和解除锁屏标志*/
	private void addShowWhenLockedFlags(){
		// Both flag methods do nothing while QuarebexApplication.screenState is false.
		if(QuarebexApplication.screenState){
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED|
				WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		}
	}

	/**添加点亮屏幕和保持屏幕常亮标志*/
	private void addScreenOnFlags(){
		if(QuarebexApplication.screenState){
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON|
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}
	 
    public void registerExitReceiver() {
        exitReceiver = new BaseActivityExitReceiver(this);
    	IntentFilter filter = new IntentFilter();
		String packageName = this.getPackageName();
    	// The action is the package name plus .ExitListenerReceiver, so only broadcasts carrying
    	// exactly that action reach the receiver.
    	filter.addAction(packageName + "." + "ExitListenerReceiver");
		registerReceiver(exitReceiver, filter);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreenOnFlags();
		addShowWhenLockedFlags();
        registerExitReceiver();
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate, so the receiver is released before the activity
		// is destroyed.
		unregisterReceiver(exitReceiver);
		super.onDestroy();
	}
	
}
