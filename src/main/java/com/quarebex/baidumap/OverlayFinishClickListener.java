/*
 * Finishes the owning ItemizedOverlayActivity when the view it is attached to is clicked.
 */
package com.quarebex.baidumap;

import android.view.View;

class OverlayFinishClickListener implements View.OnClickListener {
	final ItemizedOverlayActivity activity;
	OverlayFinishClickListener(ItemizedOverlayActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
