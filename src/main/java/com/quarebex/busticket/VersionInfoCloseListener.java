/*
 * Closes the version info page by finishing its activity when the bound view is clicked.
 */
package com.quarebex.busticket;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 版本信息返回监听器
 *
 */
class VersionInfoCloseListener implements OnClickListener{
	final VersionInfoActivity activity;
	
	VersionInfoCloseListener(VersionInfoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		activity.finish();
	}

}
