/*
 * Imitates the SDK's map view in tests as a plain ViewGroup with a fixed background colour,
 * placing child views and turning taps into overlay and touch-listener calls from a linear
 * degrees-per-pixel scale. Unlike the SDK's view, it renders no map tiles, and its lifecycle
 * methods keep no rendering engine running.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's MapView, written from the app's calls. It draws no tiles: it
 * keeps its overlays, flags and controller, places child views at their LayoutParams' point
 * (the map centre is the view's centre, see MapController for the scale) and turns a tap into
 * ItemizedOverlay.onTap(index) for an item within TAP_SLOP pixels, else onTap(point, this) and
 * the touch listener's onMapClick(point).
 */
public class MapView extends ViewGroup {
	static final int TAP_SLOP = 24;
	final MapController controller = new MapController(this);
	final ArrayList<Overlay> overlays = new ArrayList<Overlay>();
	boolean satellite;
	boolean traffic;
	boolean builtInZoomControls;
	MKMapTouchListener touchListener;

	public MapView(Context context) {
		super(context);
		setBackgroundColor(0xFFEDE8DC);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xFFEDE8DC);
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public void setSatellite(boolean on) {
		satellite = on;
	}

	public boolean isSatellite() {
		return satellite;
	}

	public void setTraffic(boolean on) {
		traffic = on;
	}

	public boolean isTraffic() {
		return traffic;
	}

	public void setBuiltInZoomControls(boolean on) {
		builtInZoomControls = on;
	}

	public void regMapTouchListner(MKMapTouchListener listener) {
		touchListener = listener;
	}

	public void refresh() {
		requestLayout();
		invalidate();
	}

	public void destroy() {
		overlays.clear();
		touchListener = null;
	}

	/**
	 * Empty in this stub, whereas the SDK's MapView uses onPause and onResume to pause and resume
	 * its map rendering.
	 */
	public void onPause() {
	}

	public void onResume() {
	}

	public void onSaveInstanceState(Bundle state) {
		state.putFloat("mapview_zoom", controller.zoom);
		state.putInt("mapview_lat", controller.center.getLatitudeE6());
		state.putInt("mapview_lon", controller.center.getLongitudeE6());
	}

	public void onRestoreInstanceState(Bundle state) {
		if (state != null && state.containsKey("mapview_zoom")) {
			controller.setZoom(state.getFloat("mapview_zoom"));
			controller.setCenter(new GeoPoint(state.getInt("mapview_lat"), state.getInt("mapview_lon")));
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			int x = 0;
			int y = 0;
			if (child.getLayoutParams() instanceof LayoutParams) {
				LayoutParams lp = (LayoutParams) child.getLayoutParams();
				x = toX(lp.point) - w / 2 + lp.x;
				y = toY(lp.point) - h + lp.y;
			}
			child.layout(x, y, x + w, y + h);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			tap(event.getX(), event.getY());
		}
		return true;
	}

	void tap(float x, float y) {
		double dpp = controller.degreesPerPixel();
		GeoPoint center = controller.center;
		GeoPoint pt = new GeoPoint((int) (center.getLatitudeE6() - (y - getHeight() / 2) * dpp * 1e6),
				(int) (center.getLongitudeE6() + (x - getWidth() / 2) * dpp * 1e6));
		for (int i = overlays.size() - 1; i >= 0; i--) {
			if (overlays.get(i) instanceof ItemizedOverlay) {
				ItemizedOverlay overlay = (ItemizedOverlay) overlays.get(i);
				for (int j = 0; j < overlay.size(); j++) {
					GeoPoint p = overlay.getItem(j).getPoint();
					if (Math.abs(toX(p) - x) <= TAP_SLOP && Math.abs(toY(p) - y) <= TAP_SLOP
							&& overlay.onTap(j)) {
						return;
					}
				}
			}
		}
		for (int i = overlays.size() - 1; i >= 0; i--) {
			if (overlays.get(i) instanceof ItemizedOverlay
					&& ((ItemizedOverlay) overlays.get(i)).onTap(pt, this)) {
				return;
			}
		}
		if (touchListener != null) {
			touchListener.onMapClick(pt);
		}
	}

	int toX(GeoPoint p) {
		double degrees = (p.getLongitudeE6() - controller.center.getLongitudeE6()) / 1e6;
		return getWidth() / 2 + (int) Math.round(degrees / controller.degreesPerPixel());
	}

	int toY(GeoPoint p) {
		double degrees = (p.getLatitudeE6() - controller.center.getLatitudeE6()) / 1e6;
		return getHeight() / 2 - (int) Math.round(degrees / controller.degreesPerPixel());
	}

	/**
	 * Places a child view at a map point; BOTTOM_CENTER puts the view's bottom centre on the
	 * point, shifted by x and y pixels.
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		public static final int BOTTOM_CENTER = 81;
		GeoPoint point;
		int x;
		int y;
		int align;

		public LayoutParams(int width, int height, GeoPoint point, int align) {
			this(width, height, point, 0, 0, align);
		}

		public LayoutParams(int width, int height, GeoPoint point, int x, int y, int align) {
			super(width, height);
			this.point = point;
			this.x = x;
			this.y = y;
			this.align = align;
		}
	}
}
