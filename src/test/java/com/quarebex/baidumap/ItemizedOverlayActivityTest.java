/*
 * Robolectric tests for ItemizedOverlayActivity, the map of ticket outlets. They cover opening by
 * area id, location fixes that drive the title, address and map position, the marker bubble with
 * its route and dial buttons, and the layer and overlook controls. Helpers open the activity with
 * an area extra, fake a GPS fix and a geocoder address and then advance the main looper, and find
 * the ShopOverlay among the map's overlays. The application's static map flags outlive an
 * activity, so resetFlags clears them after each test.
 */
package com.quarebex.baidumap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.MapController;
import com.quarebex.busticket.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ItemizedOverlayActivityTest {
	ItemizedOverlayActivity activity;

	@After
	public void resetFlags() {
		QuarebexApplication.isTrafficEnabled = false;
		QuarebexApplication.isSatelliteEnabled = false;
		QuarebexApplication.isOverlookEnabled = false;
	}

	/**
	 * setup() runs create, start and resume, so views and overlays exist when this returns; area 0
	 * lists every area.
	 */
	void open(int area) {
		Intent intent = new Intent().putExtra("area_id", area);
		activity = Robolectric.buildActivity(ItemizedOverlayActivity.class, intent).setup().get();
	}

	/** Puts the device at lat/lon with a 成都 address and runs 10 s: fixes come 1 s after start, then every 10 s. */
	void fixAt(double lat, double lon) {
		LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lon);
		// An accuracy of 35.6 shows as 精确到35米, so the address line drops the fraction rather than
		// rounding it.
		location.setAccuracy(35.6f);
		location.setTime(System.currentTimeMillis());
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
		Address address = new Address(Locale.CHINA);
		address.setAddressLine(0, "四川省成都市人民南路一段86号");
		// The activity's locationClient exposes the Geocoder it uses, so its shadow returns this
		// one address for any lookup.
		shadowOf(activity.locationClient.getGeocoder()).setFromLocation(Collections.singletonList(address));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
	}

	String title() {
		return ((TextView) activity.findViewById(R.id.title)).getText().toString();
	}

	ShopOverlay shops() {
		for (Object overlay : activity.mapView.getOverlays()) {
			if (overlay instanceof ShopOverlay) {
				return (ShopOverlay) overlay;
			}
		}
		// Fails here rather than returning null, so a missing overlay is reported at its cause.
		throw new AssertionError("no ShopOverlay");
	}

	@Test
	public void areaZeroShowsAllOutletsAndAnAreaOnlyItsOwnCentredOnThem() {
		open(0);
		// items is static, so after open(1) it holds only area 1's outlets, which the loop checks
		// by their area value "1".
		assertEquals(18, ItemizedOverlayActivity.items.size());
		assertEquals(18, shops().size());
		open(1);
		assertEquals("锦江区售票网点（3家）", title());
		assertEquals(3, shops().size());
		for (Map outlet : (List<Map>) ItemizedOverlayActivity.items) {
			assertEquals("1", outlet.get("area"));
		}
		MapController map = activity.mapController;
		// E6 values are degrees times one million; the delta of 1 allows for rounding in the
		// computed centre.
		assertEquals(30651900, map.getMapCenter().getLatitudeE6(), 1);
		assertEquals(104084333, map.getMapCenter().getLongitudeE6(), 1);
		assertEquals(16, map.getZoomLevel(), 0);
		activity.findViewById(R.id.left_button).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void fixesCountNearbyOutletsAndOnlyTheFirstOrARequestedOneMovesTheMap() {
		open(0);
		fixAt(30.6574, 104.0657); // 天府广场
		// From 天府广场, six outlets lie within 3 km, and the title gives both the radius and the
		// count.
		assertEquals("附近售票网点（3公里内有6家）", title());
		assertEquals("四川省成都市人民南路一段86号（精确到35米）",
				((TextView) activity.findViewById(R.id.textview_address)).getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayout_content).getVisibility());
		assertEquals(14, activity.mapController.getZoomLevel(), 0);
		assertEquals(30657400, activity.mapController.getMapCenter().getLatitudeE6());

		fixAt(39.9087, 116.3975); // 北京: a later fix renames the ring but leaves the map
		// No outlet lies within 50 km of 北京, so the title switches to the 暂无 wording.
		assertEquals("附近售票网点（50公里内暂无）", title());
		assertEquals(14, activity.mapController.getZoomLevel(), 0);
		assertEquals(30657400, activity.mapController.getMapCenter().getLatitudeE6());

		activity.findViewById(R.id.btn_location).performClick();
		// Locate shows a dialog until the pending work runs on idle(); then the map jumps to the
		// latest fix, 北京, at zoom 8.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(8, activity.mapController.getZoomLevel(), 0);
		assertEquals(39908700, activity.mapController.getMapCenter().getLatitudeE6());
	}

	@Test
	public void locateInAnAreaCentresOnTheFixAndClosesTheDialog() {
		open(4);
		fixAt(30.6574, 104.0657);
		// Area 4 opens centred on its outlets at 30.635666°, not on the fix.
		assertEquals(30635666, activity.mapController.getMapCenter().getLatitudeE6(), 1);
		// The zoom is set to 11 first, so the 15 checked below must come from the locate action.
		activity.mapController.setZoom(11);
		activity.findViewById(R.id.btn_location).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(30657400, activity.mapController.getMapCenter().getLatitudeE6());
		// Inside an area, locate zooms to 15, compared with 8 in the all-area view.
		assertEquals(15, activity.mapController.getZoomLevel(), 0);
	}

	@Test
	public void tappedMarkerShowsItsOutletWithRouteAndDial() {
		open(2);
		View bubble = ItemizedOverlayActivity.overlayView;
		assertEquals(View.GONE, bubble.getVisibility());
		// onTap(1) picks the second outlet of area 2 in overlay order.
		shops().onTap(1);
		assertEquals(View.VISIBLE, bubble.getVisibility());
		assertEquals("宽窄巷子售票点", ((TextView) bubble.findViewById(R.id.name)).getText().toString());
		assertEquals("青羊区长顺上街127号", ((TextView) bubble.findViewById(R.id.address)).getText().toString());

		bubble.findViewById(R.id.route).performClick();
		Intent route = shadowOf(activity).getNextStartedActivity();
		assertEquals(RoutePlanActivity.class.getName(), route.getComponent().getClassName());
		// The route intent carries the outlet's degrees and name as cur_lat, cur_lon and cur_name,
		// the extras RoutePlanActivityTest also sends.
		assertEquals(30.6699, route.getDoubleExtra("cur_lat", 0), 1e-9);
		assertEquals(104.0537, route.getDoubleExtra("cur_lon", 0), 1e-9);
		assertEquals("宽窄巷子售票点", route.getStringExtra("cur_name"));
		bubble.findViewById(R.id.dial).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:028-86620002", dial.getDataString());

		// A tap on the map itself rather than on a marker hides the bubble again.
		shops().onTap(activity.mapController.getMapCenter(), activity.mapView);
		assertEquals(View.GONE, bubble.getVisibility());
	}

	@Test
	public void layerAndOverlookBoxesSwitchTheMapAndTheSharedFlags() {
		open(0);
		activity.findViewById(R.id.btn_layers).performClick();
		PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(R.id.tv_traffic).performClick();
		// Each layer box toggles: the first click on traffic turns map and flag on with a toast,
		// and the second turns both off.
		assertEquals("正在开启实时交通服务", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.mapView.isTraffic() && QuarebexApplication.isTrafficEnabled);
		popup.getContentView().findViewById(R.id.tv_stallite).performClick();
		assertTrue(activity.mapView.isSatellite() && QuarebexApplication.isSatelliteEnabled);
		popup.getContentView().findViewById(R.id.tv_traffic).performClick();
		assertFalse(activity.mapView.isTraffic() || QuarebexApplication.isTrafficEnabled);

		activity.findViewById(R.id.cbox_fushi_m).performClick();
		assertEquals(-45, activity.mapController.getOverlooking());
		assertTrue(QuarebexApplication.isOverlookEnabled);
		// Satellite and overlook carry over to the new activity through the static flags; traffic
		// was switched off before.
		open(0); // a new map starts from the shared flags
		assertTrue(activity.mapView.isSatellite() && activity.checkBox.isChecked());
		assertEquals(-45, activity.mapController.getOverlooking());
		activity.checkBox.performClick();
		assertEquals(0, activity.mapController.getOverlooking());
		assertFalse(QuarebexApplication.isOverlookEnabled);
	}
}
