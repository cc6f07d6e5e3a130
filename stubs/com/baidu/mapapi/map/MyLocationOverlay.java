package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's MyLocationOverlay, written from the app's calls: it keeps the
 * location data and the compass flag.
 */
public class MyLocationOverlay extends Overlay {
	final MapView mapView;
	LocationData data;
	boolean compass;

	public MyLocationOverlay(MapView mapView) {
		this.mapView = mapView;
	}

	public void setData(LocationData data) {
		this.data = data;
	}

	public void enableCompass() {
		compass = true;
	}

	protected boolean dispatchTap() {
		return false;
	}
}
