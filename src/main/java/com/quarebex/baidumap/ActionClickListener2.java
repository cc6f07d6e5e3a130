package com.quarebex.baidumap;

import android.view.View;

/**
 * Each click calls showPopupAt with the activity's contentLayout.
 */
class ActionClickListener2 implements View.OnClickListener {
	final ItemizedOverlayActivity activity;
	ActionClickListener2(ItemizedOverlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showPopupAt(activity.contentLayout);
	}
}
