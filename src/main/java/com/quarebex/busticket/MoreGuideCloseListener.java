/*
 * Closes the help guide by finishing its activity when the bound view is clicked.
 */
package com.quarebex.busticket;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 使用帮助页返回事件
 * 
 */
class MoreGuideCloseListener implements OnClickListener{
	final MoreGuideActivity activity;
	
	MoreGuideCloseListener(MoreGuideActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		activity.finish();		
	}

}
