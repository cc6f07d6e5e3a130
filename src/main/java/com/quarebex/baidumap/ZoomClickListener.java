/*
 * Sets the zoom level from the activity's areaId: 1–2 give 16, 3–5 give 15, and 6 gives 13. Any
 * other value, including 0, leaves the zoom unchanged. locateMe is then called in every case.
 */
package com.quarebex.baidumap;

import android.view.View;

class ZoomClickListener implements View.OnClickListener {
	final ItemizedOverlayActivity activity;

	ZoomClickListener(ItemizedOverlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (activity.areaId) {
		case 1: {
			activity.mapView.getController().setZoom(16);
			break;
		}
		case 2: {
			activity.mapView.getController().setZoom(16);
			break;
		}
		case 3: {
			activity.mapView.getController().setZoom(15);
			break;
		}
		case 4: {
			activity.mapView.getController().setZoom(15);
			break;
		}
		case 5: {
			activity.mapView.getController().setZoom(15);
			break;
		}
		case 6: {
			activity.mapView.getController().setZoom(13);
			break;
		}

		}
		activity.locateMe();
	}
}
