package com.quarebex.baidumap;

import android.widget.CompoundButton;
import android.widget.Toast;

class SatelliteCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ItemizedOverlayActivity activity;
	
	SatelliteCheckListener(ItemizedOverlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Toast.makeText(activity.getApplication(), isChecked ? "正在开启卫星地图服务" : "正在关闭卫星地图服务",Toast.LENGTH_SHORT).show();
		// The toast is shown before the change. QuarebexApplication.isSatelliteEnabled always mirrors
		// the satellite layer state set here.
		if (isChecked) {
			activity.mapView.setSatellite(true);
			QuarebexApplication.isSatelliteEnabled = true;
		} else {
			activity.mapView.setSatellite(false);
			QuarebexApplication.isSatelliteEnabled = false;
		}
	}
}
