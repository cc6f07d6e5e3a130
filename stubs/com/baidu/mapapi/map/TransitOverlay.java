package com.baidu.mapapi.map;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.search.MKTransitRoutePlan;

import java.util.ArrayList;

/**
 * Stand-in for the Baidu map SDK's TransitOverlay, written from the app's calls. setData keeps
 * the plan in mPlan and makes four items: the start, boarding the plan's line at the start, getting
 * off at the end, and the end; the spans are those of the items' points.
 */
public class TransitOverlay extends ItemizedOverlay {
	public ArrayList<MKTransitRoutePlan> mPlan = new ArrayList<MKTransitRoutePlan>();
	final Activity activity;
	Drawable endMarker;

	public TransitOverlay(Activity activity, MapView mapView) {
		super(null, mapView);
		this.activity = activity;
	}

	public void setData(MKTransitRoutePlan plan) {
		mPlan.clear();
		mPlan.add(plan);
		items.clear();
		items.add(new OverlayItem(plan.getStart(), "从起点出发", ""));
		items.add(new OverlayItem(plan.getStart(), "乘坐" + plan.getContent() + "，在起点站上车", ""));
		items.add(new OverlayItem(plan.getEnd(), "在终点站下车", ""));
		items.add(new OverlayItem(plan.getEnd(), "到达终点", ""));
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
