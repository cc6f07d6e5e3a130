package com.quarebex.baidumap;

import android.widget.CompoundButton;
import android.widget.Toast;

class TrafficCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ItemizedOverlayActivity activity;
	
	TrafficCheckListener(ItemizedOverlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Toast.makeText(activity.getApplication(), isChecked ? "正在开启实时交通服务" : "正在关闭实时交通服务",Toast.LENGTH_SHORT).show();
		// The toast is shown before the change. QuarebexApplication.isTrafficEnabled always mirrors
		// the traffic layer state set here.
		if (isChecked) {
			activity.mapView.setTraffic(true);
			QuarebexApplication.isTrafficEnabled = true;
		} else {
			activity.mapView.setTraffic(false);
			QuarebexApplication.isTrafficEnabled = false;
		}
	}
}
