/*
 * Click handler that starts WapBrowserActivity from the held BuyTicketActivity with the int extra
 * product_id set to 2.
 */
package com.quarebex.busticket;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 转到网上售票页面
 *
 */
class BuyTicketOnlineClickListener implements OnClickListener{
	final BuyTicketActivity activity;

	BuyTicketOnlineClickListener(BuyTicketActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("product_id", 2);
		intent.setClass(activity, WapBrowserActivity.class);
		activity.startActivity(intent);
	}
}
