package com.quarebex.baidumap;

import android.view.View;

/**
 * Closes the held ItemizedOverlayActivity whenever the bound view is clicked.
 */
class FinishClickListener2 implements View.OnClickListener {
	final ItemizedOverlayActivity activity;
	FinishClickListener2(ItemizedOverlayActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
