/*
 * Finishes the More screen when the bound view is clicked.
 */
package com.quarebex.busticket;

import android.view.View;
import android.view.View.OnClickListener;

/**
 *返回上一级事件监听类 
 * */
class MoreCloseListener implements OnClickListener {
	final MoreActivity activity;
	
	MoreCloseListener(MoreActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		activity.finish();
	}

}
