/*
 * Closes the ticket-buying screen by finishing its activity when the bound view is clicked.
 */
package com.quarebex.busticket;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 购票页面返回响应
 *
 */
class BuyTicketCloseListener implements OnClickListener{
	final BuyTicketActivity activity;
	
	BuyTicketCloseListener(BuyTicketActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();	
	}
}
