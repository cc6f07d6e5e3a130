/*
 * Opens BuyTicketActivity from the bus ticket screen when the bound view is clicked, using an
 * intent that carries no extras.
 */
package com.quarebex.busticket;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 转到购票页面
 *
 */
class BusTicketBuyClickListener implements OnClickListener{
	final BusTicketActivity activity;
	
	BusTicketBuyClickListener(BusTicketActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, BuyTicketActivity.class);
		activity.startActivity(intent);
		
	}

}
