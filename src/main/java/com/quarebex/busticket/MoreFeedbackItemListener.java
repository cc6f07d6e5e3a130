/*
 * Handles taps on the More screen's feedback list. Position 0 opens the Umeng feedback screen with
 * its back button shown and turns on reply alerts in the notification bar. Position 1 opens
 * ContactUsActivity, and any other position does nothing.
 */
package com.quarebex.busticket;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.umeng.fb.NotificationType;
import com.umeng.fb.UMFeedbackService;

/**
 * 用户反馈选项点击事件
 */
class MoreFeedbackItemListener implements OnItemClickListener {
	final MoreActivity activity;
	MoreFeedbackItemListener(MoreActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch(position){
		case 0:
			UMFeedbackService.setGoBackButtonVisible();
			UMFeedbackService.openUmengFeedbackSDK(activity);
			// overridePendingTransition affects only a transition started just before it, so it
			// stays right after the open call.
			activity.overridePendingTransition(R.anim.spread_in, R.anim.spread_out);
			UMFeedbackService.enableNewReplyNotification(activity, NotificationType.NotificationBar);
			break;
		case 1:// 开发者信息
			Intent intent = new Intent();
			intent.setClass(activity, ContactUsActivity.class);
			activity.startActivity(intent);
			break;
		}		
	}

}
