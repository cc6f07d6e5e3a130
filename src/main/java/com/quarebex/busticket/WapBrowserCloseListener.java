/*
 * Closes the in-app browser page by finishing its activity when the bound view is clicked.
 */
package com.quarebex.busticket;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 浏览器页面返回点击事件
 * 
 */
class WapBrowserCloseListener implements OnClickListener{
	final WapBrowserActivity activity;
	
	WapBrowserCloseListener(WapBrowserActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		activity.finish();
	}

}
