package com.baidu.mapapi.map;

import java.util.ArrayList;

/**
 * Stand-in for the Baidu map SDK's GraphicsOverlay, written from the app's calls: it keeps the
 * graphics set on it.
 */
public class GraphicsOverlay extends Overlay {
	final MapView mapView;
	final ArrayList<Graphic> graphics = new ArrayList<Graphic>();

	public GraphicsOverlay(MapView mapView) {
		this.mapView = mapView;
	}

	public void setData(Graphic graphic) {
		graphics.add(graphic);
	}

	public void removeAll() {
		graphics.clear();
	}
}
