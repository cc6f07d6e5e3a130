/*
 * Closes the OfflineMap activity it was built with, by calling finish() on click.
 */
package com.quarebex.baidumap;

import android.view.View;

class OfflineMapCloseListener implements View.OnClickListener {
	final OfflineMap activity;
	
	OfflineMapCloseListener(OfflineMap activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
