package com.quarebex.baidumap;

import android.widget.CompoundButton;

class OverlookCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ItemizedOverlayActivity activity;
	
	OverlookCheckListener(ItemizedOverlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Reads checkBox rather than isChecked. When checked, the map tilts by -45, and
		// isOverlookEnabled is set to match.
		if (activity.checkBox.isChecked()) {
			activity.mapController.setOverlooking(-45);
			QuarebexApplication.isOverlookEnabled=true;
		} else {
			activity.mapController.setOverlooking(0);
			QuarebexApplication.isOverlookEnabled=false;
		}
	}
}
