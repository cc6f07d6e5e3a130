package com.baidu.mapapi.map;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.search.MKRoute;

/**
 * Stand-in for the Baidu map SDK's RouteOverlay, written from the app's calls: one item per step
 * of the route (titled with the step's text), and the lat/lon span of those points.
 */
public class RouteOverlay extends ItemizedOverlay {
	final Activity activity;
	Drawable endMarker;

	public RouteOverlay(Activity activity, MapView mapView) {
		super(null, mapView);
		this.activity = activity;
	}

	public void setData(MKRoute route) {
		items.clear();
		for (int i = 0; i < route.getNumSteps(); i++) {
			items.add(new OverlayItem(route.getStep(i).getPoint(), route.getStep(i).getContent(), ""));
		}
	}

	public void setEnMarker(Drawable marker) {
		endMarker = marker;
	}

	public int getLatSpanE6() {
		return spanE6(true);
	}

	public int getLonSpanE6() {
		return spanE6(false);
	}
}
