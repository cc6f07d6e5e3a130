package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

/**
 * Stand-in for the Baidu map SDK's ItemizedOverlay, written from the app's calls. It keeps the
 * added items; a tap on the MapView near an item's point calls onTap(index), any other tap
 * onTap(point, mapView) (see MapView.onTouchEvent).
 */
public class ItemizedOverlay extends Overlay {
	protected MapView mMapView;
	final Drawable marker;
	final ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();

	public ItemizedOverlay(Drawable marker, MapView mapView) {
		this.marker = marker;
		this.mMapView = mapView;
	}

	public void addItem(OverlayItem item) {
		items.add(item);
	}

	public OverlayItem getItem(int i) {
		return createItem(i);
	}

	public ArrayList<OverlayItem> getAllItem() {
		ArrayList<OverlayItem> all = new ArrayList<OverlayItem>();
		for (int i = 0; i < size(); i++) {
			all.add(createItem(i));
		}
		return all;
	}

	public int size() {
		return items.size();
	}

	protected OverlayItem createItem(int i) {
		return items.get(i);
	}

	protected boolean onTap(int i) {
		return false;
	}

	public boolean onTap(GeoPoint pt, MapView mapView) {
		return false;
	}

	/**
	 * The spread of the items' latitudes (or longitudes) in micro-degrees.
	 */
	int spanE6(boolean latitude) {
		int min = Integer.MAX_VALUE;
		int max = Integer.MIN_VALUE;
		for (OverlayItem item : items) {
			int v = latitude ? item.getPoint().getLatitudeE6() : item.getPoint().getLongitudeE6();
			min = Math.min(min, v);
			max = Math.max(max, v);
		}
		return items.isEmpty() ? 0 : max - min;
	}
}
