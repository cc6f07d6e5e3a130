package com.quarebex.baidumap;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.quarebex.busticket.BaseActivity;
import com.quarebex.busticket.R;
import com.quarebex.busticket.TextViewS;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Map of the ticket outlets of one area, the intent's "area_id" (an index of R.array.area). Area 0
 * shows every outlet and LocationListener names how many are near the user; another area shows
 * its own outlets, centred on them. The outlets come from the sample data in assets/outlets.json.
 */
public class ItemizedOverlayActivity extends BaseActivity {
	/** The last fix, kept by LocationListener. */
	public static LocationData locationData = new LocationData();
	/** The outlets shown: Maps with String values under mLat1, mLon1 and the pop_ keys. */
	public static List items = new ArrayList();
	/** The outlet bubble on the map, hidden until a marker is tapped. */
	public static View overlayView = null;

	MapView mapView = null;
	MapController mapController = null;
	ActivityLocationOverlay compassOverlay = null;
	LocationClient locationClient = null;
	int areaId;
	/** Set by the locate button: the next fix centres and zooms the map and closes the dialog. */
	boolean autoLocate = false;
	boolean isLoading = true;
	ProgressDialog locationProgressDialog;
	TextView addressView;
	TextViewS infoTextView;
	View contentView;
	CheckBox checkBox;
	RelativeLayout contentLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_locationoverlay);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		areaId = getIntent().getIntExtra("area_id", 0);
		items = readOutlets();

		findViewById(R.id.left_button).setOnClickListener(new OverlayFinishClickListener(this));
		addressView = (TextView) findViewById(R.id.title);
		contentLayout = (RelativeLayout) findViewById(R.id.root_bmapView);
		findViewById(R.id.btn_layers).setOnClickListener(new LayersClickListener(this));
		findViewById(R.id.btn_location).setOnClickListener(new ZoomClickListener(this));
		checkBox = (CheckBox) findViewById(R.id.cbox_fushi_m);

		mapView = (MapView) findViewById(R.id.bmapView);
		mapView.setBuiltInZoomControls(true);
		mapController = mapView.getController();
		mapController.enableClick(true);
		mapView.setSatellite(QuarebexApplication.isSatelliteEnabled);
		mapView.setTraffic(QuarebexApplication.isTrafficEnabled);
		if (QuarebexApplication.isOverlookEnabled) {
			checkBox.setChecked(true);
			mapController.setOverlooking(-45);
		}
		checkBox.setOnCheckedChangeListener(new OverlookCheckListener(this));

		if (areaId == 0) {
			addressView.setText("附近售票网点（定位中）");
			// 天府广场 until the first fix centres the map on the user
			mapController.setCenter(new GeoPoint(30657400, 104065700));
			mapController.setZoom(12);
		} else {
			addressView.setText(getResources().getStringArray(R.array.area)[areaId] + "售票网点（" + items.size() + "家）");
			double lat = 0;
			double lon = 0;
			for (Map map : (List<Map>) items) {
				lat += Double.parseDouble((String) map.get("mLat1"));
				lon += Double.parseDouble((String) map.get("mLon1"));
			}
			mapController.setCenter(new GeoPoint((int) (lat / items.size() * 1e6), (int) (lon / items.size() * 1e6)));
			// the zoom ZoomClickListener picks for the area
			mapController.setZoom(areaId < 3 ? 16 : areaId < 6 ? 15 : 13);
			// The map stays on the area's outlets; only the locate button moves it to the user.
			isLoading = false;
		}

		compassOverlay = new ActivityLocationOverlay(this, mapView);
		compassOverlay.setData(locationData);
		mapView.getOverlays().add(compassOverlay);
		mapView.getOverlays().add(new ShopOverlay(this, getResources().getDrawable(R.drawable.iconmarka_qichezhan), mapView, this));

		overlayView = getLayoutInflater().inflate(R.layout.popview_network_chezhan, null);
		mapView.addView(overlayView, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, mapController.getMapCenter(), MapView.LayoutParams.BOTTOM_CENTER));
		overlayView.setVisibility(View.GONE);
		mapView.refresh();

		locationProgressDialog = new ProgressDialog(this);
		locationProgressDialog.setMessage("正在定位...");
		locationProgressDialog.setCancelable(true);

		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(new LocationListener(this));
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setAddrType("all");
		option.setCoorType("bd09ll");
		option.setScanSpan(10000);
		locationClient.setLocOption(option);
		locationClient.start();
	}

	/**
	 * Reads the outlets of areaId, or all of them for area 0, from the bundled sample data.
	 */
	private List readOutlets() {
		List outlets = new ArrayList();
		try {
			InputStream in = getAssets().open("outlets.json");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			in.close();
			JSONArray array = new JSONObject(out.toString("UTF-8")).getJSONArray("outlets");
			for (int i = 0; i < array.length(); i++) {
				JSONObject outlet = array.getJSONObject(i);
				if (areaId == 0 || outlet.getInt("area") == areaId) {
					Map map = new HashMap();
					Iterator keys = outlet.keys();
					while (keys.hasNext()) {
						String key = (String) keys.next();
						map.put(key, outlet.getString(key));
					}
					outlets.add(map);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return outlets;
	}

	/**
	 * Asks for one fix; LocationListener centres the map on it and closes the dialog.
	 */
	void locateMe() {
		autoLocate = true;
		locationProgressDialog.show();
		locationClient.requestLocation();
	}

	/**
	 * The layer options at the top of anchor. The boxes start from the shared flags, which their
	 * listeners keep in step with the map.
	 */
	void showPopupAt(View anchor) {
		View popupView = getLayoutInflater().inflate(R.layout.activity_select_map_options, null);
		CheckBox trafficBox = (CheckBox) popupView.findViewById(R.id.tv_traffic);
		CheckBox satelliteBox = (CheckBox) popupView.findViewById(R.id.tv_stallite);
		trafficBox.setChecked(QuarebexApplication.isTrafficEnabled);
		satelliteBox.setChecked(QuarebexApplication.isSatelliteEnabled);
		trafficBox.setOnCheckedChangeListener(new TrafficCheckListener(this));
		satelliteBox.setOnCheckedChangeListener(new SatelliteCheckListener(this));
		popupView.findViewById(R.id.tv_traffic_area).setOnClickListener(new EmptyClickListener(this));
		popupView.findViewById(R.id.tv_stallite_area).setOnClickListener(new OverlayPlaceholderClickListener(this));

		PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A PopupWindow needs a background drawable for outside touches to dismiss it.
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.adagucci_round_view));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(R.style.popwin_anim_style);
		int[] location = new int[2];
		anchor.getLocationInWindow(location);
		popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, location[1]);
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		locationClient.start();
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		locationClient.stop();
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		locationClient.stop();
		mapView.destroy();
		super.onDestroy();
	}
}
