package com.baidu.mapapi.map;

import android.graphics.Bitmap;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu map SDK's PopupOverlay, written from the app's calls: it keeps the shown
 * bitmap and point until hidePop.
 */
public class PopupOverlay extends Overlay {
	final MapView mapView;
	final PopupClickListener listener;
	Bitmap bitmap;
	GeoPoint point;

	public PopupOverlay(MapView mapView, PopupClickListener listener) {
		this.mapView = mapView;
		this.listener = listener;
	}

	public void showPopup(Bitmap bitmap, GeoPoint point, int yOffset) {
		this.bitmap = bitmap;
		this.point = point;
	}

	public void hidePop() {
		bitmap = null;
		point = null;
	}
}
