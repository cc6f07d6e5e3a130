/*
 * Runs when the start screen's timer fires and routes the user onward. A launchFlag of "1" goes
 * straight to BusTicketActivity. Any other value, null included, saves the flag and opens
 * GuidePageActivity. The start screen finishes in both cases.
 */
package com.quarebex.busticket;

import android.content.Intent;

import java.util.TimerTask;

class StartTimerTask extends TimerTask {
	final StartActivity activity;
	StartTimerTask(StartActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if("1".equals(activity.launchFlag)){
			Intent intent = new Intent(activity.getApplication(),BusTicketActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}else{
			activity.saveLaunchFlag();
			Intent intent = new Intent(activity.getApplication(),GuidePageActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
