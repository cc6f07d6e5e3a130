/*
 * Opens MoreActivity from the ticket-buying screen on click, using an intent that carries no
 * extras.
 */
package com.quarebex.busticket;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 转到更多
 * 
 */
class BuyTicketMoreClickListener implements OnClickListener {
	final BuyTicketActivity activity;

	BuyTicketMoreClickListener(BuyTicketActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, MoreActivity.class);
		activity.startActivity(intent);		
	}
}
