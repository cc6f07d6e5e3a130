/*
 * When clicked, asks the owning activity to show its popup, anchored at the activity's
 * contentLayout view.
 */
package com.quarebex.baidumap;

import android.view.View;

class LayersClickListener implements View.OnClickListener {
	final ItemizedOverlayActivity activity;
	LayersClickListener(ItemizedOverlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showPopupAt(activity.contentLayout);
	}
}
