/*
 * Closes the developer contact page by finishing its activity when the bound view is clicked.
 */
package com.quarebex.busticket;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 监听开发者返回事件
 *
 */
class ContactUsCloseListener implements OnClickListener{
	final ContactUsActivity activity;
	
	ContactUsCloseListener(ContactUsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		activity.finish();
	}

}
