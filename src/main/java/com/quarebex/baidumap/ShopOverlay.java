/*
 * Draws one map marker for each shop map in the static ItemizedOverlayActivity.items list. Markers
 * are built in list order, so marker i and shops entry i describe the same shop. Tapping a marker
 * moves the shared static overlayView bubble to that point, fills in its text fields from the shop
 * map, binds the route and dial buttons to index i, and shows the bubble. A tap elsewhere on the
 * map hides it.
 */
package com.quarebex.baidumap;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.quarebex.busticket.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ShopOverlay extends ItemizedOverlay {
	final ItemizedOverlayActivity activity;
	/**
	 * items holds the OverlayItems, and shops holds the matching shop maps at the same indexes.
	 */
	public List items = new ArrayList();
	public List shops = new ArrayList();
	Context context;
	private Double latitude;
	private Double longitude;
	private TextView nameView;
	private TextView addressView;
	private TextView timeView;
	private TextView telView;
	private TextView busView;
	private Button routeButton;
	private Button dialButton;
	private Drawable marker;
	private MapView mapView;
	
	/**
	 * 构造函数
	 * @param marker
	 * @param mapView
	 */
	public ShopOverlay(ItemizedOverlayActivity activity, Drawable marker,
			MapView mapView, Context context) {
		super(marker, mapView);
		this.activity = activity;
		this.marker = marker;
		this.mapView = mapView;
		this.context = context;

		// shops becomes the same list object as the static items list. items is built only here,
		// so the two stay aligned only while that static list is not changed.
		shops = ItemizedOverlayActivity.items;
		// This loop only logs each shop's fields. It does not change any state.
		for (Map map : (List<Map>) shops) {
			Log.i("LAT", "-------------------------------" + map.get("mLat1"));
			Log.i("LON", "-------------------------------" + map.get("mLon1"));
			Log.i("NAME", "-------------------------------" + map.get("pop_name"));
			Log.i("ADDR", "-------------------------------" + map.get("pop_addr"));
			Log.i("TEL", "-------------------------------" + map.get("pop_tel"));
			Log.i("GONGJIAO", "-------------------------------" + map.get("pop_gongjiao"));			
		}

		for (Map map : (List<Map>) shops) {
			String lat = (String) map.get("mLat1");
			String lon = (String) map.get("mLon1");
			// parseDouble throws on a null or malformed coordinate string, which aborts
			// construction. The degree values are then scaled to microdegrees for GeoPoint.
			latitude = Double.parseDouble(lat);
			longitude = Double.parseDouble(lon);
			GeoPoint ll = new GeoPoint((int) (latitude * 1e6),(int) (longitude * 1e6));
			items.add(new OverlayItem(ll, "", "point1"));
		}
	}

	/**
	 * Returns the marker prebuilt in the constructor. size() tells the base class how many indexes
	 * exist.
	 */
	@Override
	protected OverlayItem createItem(int i) {
		return (OverlayItem) items.get(i);
	}

	/**
	 * 当点击ItemizedOverlay层时，弹出气泡，在气泡中显示的是该覆盖物的详细信息
	 */
	@Override
	protected boolean onTap(int i) {
		GeoPoint pt = ((OverlayItem) items.get(i)).getPoint();
		// Anchoring bottom-center at the marker point places the bubble above the marker.
		// updateViewLayout assumes overlayView has already been added to this map view.
		MapView.LayoutParams params = new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, pt, MapView.LayoutParams.BOTTOM_CENTER);
		mMapView.updateViewLayout(ItemizedOverlayActivity.overlayView, params);

		// The bubble's child views are looked up again on every tap and cached in fields.
		nameView = (TextView) ItemizedOverlayActivity.overlayView.findViewById(R.id.name);
		addressView = (TextView) ItemizedOverlayActivity.overlayView.findViewById(R.id.address);
		timeView = (TextView) ItemizedOverlayActivity.overlayView.findViewById(R.id.time);
		telView = (TextView) ItemizedOverlayActivity.overlayView.findViewById(R.id.tel);
		busView = (TextView) ItemizedOverlayActivity.overlayView.findViewById(R.id.bus);
		routeButton = (Button) ItemizedOverlayActivity.overlayView.findViewById(R.id.route);
		dialButton = (Button) ItemizedOverlayActivity.overlayView.findViewById(R.id.dial);
		
		nameView.setText(((Map<String, String>) shops.get(i)).get("pop_name"));
		addressView.setText(((Map<String, String>) shops.get(i)).get("pop_addr"));
		timeView.setText(((Map<String, String>) shops.get(i)).get("pop_time"));
		telView.setText(((Map<String, String>) shops.get(i)).get("pop_tel"));
		busView.setText(((Map<String, String>) shops.get(i)).get("pop_gongjiao"));
		
		//click
		routeButton.setOnClickListener(new ShopRouteClickListener(this, i));
		dialButton.setOnClickListener(new ShopDialClickListener(this, i));
		
		ItemizedOverlayActivity.overlayView.setVisibility(View.VISIBLE);
		return true;
	}

	/**
	 * 当点击MapView层时，弹出的气泡消失
	 */
	@Override
	public boolean onTap(GeoPoint pt, MapView mMapView) {
		// Any tap on the map hides the bubble. The result is then left to the superclass.
		ItemizedOverlayActivity.overlayView.setVisibility(View.GONE);
		return super.onTap(pt, mMapView);
	}

	@Override
	public int size() {
		return items.size();
	}
}
