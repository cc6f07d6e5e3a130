/*
 * Robolectric tests for RoutePlanActivity, the route screen to one ticket outlet. open() sends the
 * outlet's coordinates and name as extras and puts the device 5203 m south at FIX; fixAt moves the
 * fake GPS along DEST's longitude and idles ten seconds so the next fix arrives. The tests cover
 * the opening view, the three travel modes from buttons and radios, stepping along a route, the
 * detail dialog, navigation without the Baidu Map app, locating, and the overlook and layer
 * switches. Their static flags are cleared by resetFlags after each test.
 */
package com.quarebex.baidumap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.MapController;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.quarebex.busticket.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class RoutePlanActivityTest {
	/**
	 * DEST in E6 degrees equals the cur_lat and cur_lon extras that open() sends, 30.66 and
	 * 104.06.
	 */
	static final GeoPoint DEST = new GeoPoint(30660000, 104060000);
	// 5203 m south of DEST: driving 468 s, transit 936 s, walking 3746 s, taxi 14 yuan
	static final double FIX_LAT = 30.6132;
	/**
	 * FIX_LAT in E6 form, used to compare map centres.
	 */
	static final GeoPoint FIX = new GeoPoint(30613200, 104060000);
	RoutePlanActivity activity;

	@After
	public void resetFlags() {
		QuarebexApplication.isTrafficEnabled = false;
		QuarebexApplication.isSatelliteEnabled = false;
		QuarebexApplication.isOverlookEnabled = false;
	}

	/** Opens the route to 春熙路售票点 at DEST with the device at FIX. */
	void open() {
		Intent intent = new Intent().putExtra("cur_lat", 30.66).putExtra("cur_lon", 104.06)
				.putExtra("cur_name", "春熙路售票点");
		activity = Robolectric.buildActivity(RoutePlanActivity.class, intent).setup().get();
		// Every test starts with the device already fixed at FIX.
		fixAt(FIX_LAT);
	}

	/** Moves the device to lat (longitude of DEST) and runs the looper past the next fix. */
	void fixAt(double lat) {
		LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(104.06);
		location.setAccuracy(35.6f);
		location.setTime(System.currentTimeMillis());
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
		Address address = new Address(Locale.CHINA);
		address.setAddressLine(0, "四川省成都市人民南路一段86号");
		shadowOf(activity.locationClient.getGeocoder()).setFromLocation(Collections.singletonList(address));
		idle(10);
	}

	void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	View view(int id) {
		return activity.findViewById(id);
	}

	String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	void click(int id) {
		view(id).performClick();
		// Each click is followed by a second of looper time, so posted results and dialogs settle
		// before asserting.
		idle(1);
	}

	MapController map() {
		return activity.mapView.getController();
	}

	@Test
	public void opensOnTheDestinationWithItsNameAndTheFirstFixAddress() {
		open();
		assertEquals("春熙路售票点", text(activity.getWindow().getDecorView(), R.id.route_name));
		// The map opens centred on the outlet, not on the device.
		assertEquals(DEST, map().getMapCenter());
		// Before any tap the label holds only the name, padded with three spaces on each side.
		assertEquals("   春熙路售票点   ", activity.distanceLabel.getText().toString());
		assertEquals("四川省成都市人民南路一段86号（精确到35米）", text(activity.getWindow().getDecorView(), R.id.hint));
		assertEquals(View.VISIBLE, view(R.id.extra_panel).getVisibility());
		// nextStep stays invisible until a route exists.
		assertEquals(View.INVISIBLE, view(R.id.nextStep).getVisibility());
		// with no route shown, 定位 sits at the map's foot, clear of the hint line
		assertEquals(view(R.id.mapframe).getHeight(), view(R.id.locatebutton).getBottom());
		// a tap on the destination marker (the map centre) adds the distance to the label
		float x = activity.mapView.getWidth() / 2f, y = activity.mapView.getHeight() / 2f;
		activity.mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		activity.mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		// 5203 m shows as 5.2公里, with one decimal in kilometres.
		assertEquals("   春熙路售票点（距您5.2公里）   ", activity.distanceLabel.getText().toString());
		// The label is attached to the map view itself.
		assertEquals(activity.mapView, activity.distanceLabel.getParent());
	}

	@Test
	public void eachModeFromButtonOrRadioShowsItsHintAndTheStepButtons() {
		open();
		// From FIX, driving 468 s shows as 7分钟 and transit 936 s as 15分钟, so seconds are cut to
		// whole minutes; walking 3746 s shows as 1小时2分钟.
		String drive = "最少时间（自驾）7分钟/5.2公里/打车14元";
		String transit = "方案1（公交1路）15分钟/5.2公里/打车14元";
		String walk = "（步行）1小时2分钟/5.2公里";
		// Each mode is tried once from its button and once from its radio, in a different order,
		// so both controls must lead to the same hint.
		int[] clicks = {R.id.drive, R.id.transitradio, R.id.walk, R.id.drivingradio, R.id.transit, R.id.walkingradio};
		String[] hints = {drive, transit, walk, drive, transit, walk};
		for (int i = 0; i < clicks.length; i++) {
			click(clicks[i]);
			assertEquals(hints[i], text(activity.getWindow().getDecorView(), R.id.hint));
			assertEquals(View.VISIBLE, view(R.id.prevStep).getVisibility());
			assertEquals(View.VISIBLE, view(R.id.nextStep).getVisibility());
			assertEquals(View.VISIBLE, view(R.id.info_panel).getVisibility());
			// The progress dialog is closed once results arrive.
			assertFalse(activity.progressDialog.isShowing());
		}
		// the countdown the results started runs out
		idle(300);
		assertFalse(activity.countdownHandler.hasMessages(1));
	}

	@Test
	public void walkHintsFormatEachTimeAndDistanceRange() {
		open();
		// Distances from DEST at 30.66: 30.6595 is about 55 m (1分钟), 30.6389 about 2.3 km (28分钟),
		// and 30.6148 about 5.0 km, which reads 1小时 with no minutes part.
		double[] lats = {30.6595, 30.6389, 30.6148};
		String[] hints = {"（步行）1分钟/55米", "（步行）28分钟/2.3公里", "（步行）1小时/5.0公里"};
		for (int i = 0; i < lats.length; i++) {
			fixAt(lats[i]);
			click(R.id.walk);
			assertEquals(hints[i], text(activity.getWindow().getDecorView(), R.id.hint));
		}
	}

	@Test
	public void nextAndPreviousStepWalkTheRouteAndStopAtItsEnds() {
		open();
		click(R.id.drive);
		// steps: the fix, then the destination
		GeoPoint[] centres = {FIX, DEST, DEST, FIX, FIX};
		int[] clicks = {R.id.nextStep, R.id.nextStep, R.id.nextStep, R.id.prevStep, R.id.prevStep};
		for (int i = 0; i < clicks.length; i++) {
			click(clicks[i]);
			assertEquals("step " + i, centres[i], map().getMapCenter());
		}
		click(R.id.transit);
		// transit starts on its first item and visits only the inner two (board at FIX, alight at DEST)
		GeoPoint[] transitCentres = {FIX, DEST, DEST, FIX};
		for (int i = 0; i < transitCentres.length; i++) {
			// Reuses the first four clicks of the driving sequence.
			click(clicks[i]);
			assertEquals("transit step " + i, transitCentres[i], map().getMapCenter());
		}
	}

	@Test
	public void detailDialogListsTheStepsUnderTheTitleOfTheRouteType() {
		open();
		click(R.id.routedetail);
		// Before a mode is chosen there is no route, so detail only shows a toast and opens no
		// dialog.
		assertEquals("抱歉，未找到结果", ShadowToast.getTextOfLatestToast());
		assertEquals(null, ShadowDialog.getLatestDialog());
		int[] modes = {R.id.drive, R.id.transit, R.id.walk};
		String[] titles = {"路线详情（自驾-最少时间）", "路线详情（公交-1路）", "路线详情（步行）"};
		// Transit lists a boarding step and an alighting step before arrival, one more step than
		// driving or walking.
		String[] steps = {"1.从起点出发\n2.到达终点\n", "1.乘坐1路，在起点站上车\n2.在终点站下车\n3.到达终点\n",
				"1.从起点出发\n2.到达终点\n"};
		for (int i = 0; i < modes.length; i++) {
			click(modes[i]);
			click(R.id.routedetail);
			Dialog dialog = ShadowDialog.getLatestDialog();
			View root = dialog.getWindow().getDecorView();
			assertEquals(titles[i], text(root, R.id.tv_title_routedetail));
			assertEquals(steps[i], text(root, R.id.tv_content_routedetail));
			root.findViewById(R.id.button7_routedetail).performClick();
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void navigationWithoutTheBaiduMapAppOffersToInstallIt() {
		open();
		view(R.id.button_weather).performClick();
		assertEquals("正在搜索...", ShadowToast.getTextOfLatestToast());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您尚未安装百度地图app或app版本过低，点击确认安装？", shadowOf(dialog).getMessage().toString());
		// Confirming opens a VIEW intent on map.baidu.com.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(1);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("map.baidu.com", started.getData().getHost());
	}

	@Test
	public void locateZoomsTo17AndOnlyTheNextFixPansTheMap() {
		open();
		// Locate zooms to 17 at once but keeps the centre until the next fix, one second later.
		view(R.id.locatebutton).performClick();
		assertEquals(17f, map().getZoomLevel(), 0);
		assertEquals("正在定位...", ShadowToast.getTextOfLatestToast());
		assertEquals(DEST, map().getMapCenter());
		idle(1);
		assertEquals(FIX, map().getMapCenter());
		assertEquals("   春熙路售票点（距您5.2公里）   ", activity.distanceLabel.getText().toString());
		// Only the first fix after locate pans the map; a later fix at 30.6389 leaves the centre
		// on FIX.
		fixAt(30.6389);
		assertEquals(FIX, map().getMapCenter());
	}

	@Test
	public void overlookAndPopupBoxesSwitchTheMapAndTheSharedFlags() {
		// The flags are set before open(), so the new activity starts with overlook, traffic and
		// satellite on.
		QuarebexApplication.isOverlookEnabled = true;
		QuarebexApplication.isTrafficEnabled = true;
		QuarebexApplication.isSatelliteEnabled = true;
		open();
		CheckBox overlook = (CheckBox) view(R.id.overlook_cb);
		assertTrue(overlook.isChecked());
		assertEquals(-45, map().getOverlooking());
		overlook.performClick();
		assertEquals(0, map().getOverlooking());
		assertFalse(QuarebexApplication.isOverlookEnabled);
		overlook.performClick();
		assertEquals(-45, map().getOverlooking());
		assertTrue(QuarebexApplication.isOverlookEnabled);

		assertTrue(activity.mapView.isTraffic());
		assertTrue(activity.mapView.isSatellite());
		// The view with id to opens the layer popup, whose check boxes start checked from the
		// flags.
		view(R.id.to).performClick();
		PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		CheckBox traffic = (CheckBox) popup.getContentView().findViewById(R.id.tv_traffic);
		CheckBox satellite = (CheckBox) popup.getContentView().findViewById(R.id.tv_stallite);
		assertTrue(traffic.isChecked() && satellite.isChecked());
		traffic.performClick();
		assertEquals("正在关闭实时交通服务", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.mapView.isTraffic() || QuarebexApplication.isTrafficEnabled);
		satellite.performClick();
		assertEquals("正在关闭卫星地图服务", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.mapView.isSatellite() || QuarebexApplication.isSatelliteEnabled);
		// Satellite can be switched back on, and its flag follows.
		satellite.performClick();
		assertTrue(activity.mapView.isSatellite() && QuarebexApplication.isSatelliteEnabled);
	}
}
