package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu map SDK's MapController, written from the app's calls: it keeps the
 * zoom level (3 to 19), the centre and the overlooking angle of its MapView. At zoom z one pixel
 * spans 360 / (256 × 2^z) degrees; zoomToSpan picks the closest level that fits the span.
 */
public class MapController {
	final MapView mapView;
	float zoom = 12;
	GeoPoint center = new GeoPoint(0, 0);
	int overlooking;
	boolean clickEnabled = true;
	boolean overlookingGesturesEnabled = true;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setZoom(int level) {
		setZoom((float) level);
	}

	public void setZoom(float level) {
		zoom = Math.max(3, Math.min(19, level));
	}

	public float getZoomLevel() {
		return zoom;
	}

	public void setCenter(GeoPoint point) {
		center = point;
	}

	public void animateTo(GeoPoint point) {
		center = point;
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	public void setOverlooking(int angle) {
		overlooking = angle;
	}

	public int getOverlooking() {
		return overlooking;
	}

	public void enableClick(boolean enabled) {
		clickEnabled = enabled;
	}

	public void setOverlookingGesturesEnabled(boolean enabled) {
		overlookingGesturesEnabled = enabled;
	}

	public void zoomToSpan(int latSpanE6, int lonSpanE6) {
		int span = Math.max(latSpanE6, lonSpanE6);
		if (span <= 0) {
			return;
		}
		int pixels = Math.min(mapView.getWidth(), mapView.getHeight());
		if (pixels <= 0) {
			pixels = 256;
		}
		setZoom((float) Math.floor(Math.log(360.0 * pixels / (256 * span / 1e6)) / Math.log(2)));
	}

	/**
	 * Degrees per pixel at the current zoom.
	 */
	double degreesPerPixel() {
		return 360.0 / (256 * Math.pow(2, zoom));
	}
}
