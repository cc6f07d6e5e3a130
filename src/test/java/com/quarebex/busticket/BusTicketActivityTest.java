/*
 * Exercises BusTicketActivity: its title, the back-key hint toast, the three header buttons with
 * the screens they start, and the first-start flow that turns a geocoded address into a saved city
 * code. The first two tests seed a code in "city_code" before setup. codeAfterFix starts with none
 * and returns whatever code the activity saved.
 */
package com.quarebex.busticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Spinner;
import android.widget.TextView;

import com.quarebex.baidumap.ItemizedOverlayActivity;
import com.quarebex.weather.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class BusTicketActivityTest {
	final Context context = RuntimeEnvironment.getApplication();

	/**
	 * The file and "code" key that the activity, the weather screens and these tests share for the
	 * chosen city.
	 */
	SharedPreferences cityCode() {
		return context.getSharedPreferences("city_code", Context.MODE_PRIVATE);
	}

	@Test
	public void buttonsOpenMapWithAreaWeatherAndBuyTicket() {
		cityCode().edit().putString("code", "101270101").commit();
		BusTicketActivity activity = Robolectric.buildActivity(BusTicketActivity.class).setup().get();
		assertEquals("成都汽车票", ((TextView) activity.findViewById(R.id.tv_middle)).getText().toString());
		((Spinner) activity.findViewById(R.id.city)).setSelection(4);
		// Spinner position 4 is selected, then the looper is idled so the selection listener runs;
		// the map button below must pass that 4 on as area_id.
		shadowOf(Looper.getMainLooper()).idle();

		activity.findViewById(R.id.bt_left).performClick();
		// getNextStartedActivity removes the intent from the queue, so each click's intent is read
		// right after that click, in order.
		Intent map = shadowOf(activity).getNextStartedActivity();
		assertEquals(ItemizedOverlayActivity.class.getName(), map.getComponent().getClassName());
		assertEquals(4, map.getIntExtra("area_id", -1));
		activity.findViewById(R.id.bt_middle).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.bt_right).performClick();
		assertEquals(BuyTicketActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void oneBackPressAsksForASecond() {
		cityCode().edit().putString("code", "101270101").commit();
		BusTicketActivity activity = Robolectric.buildActivity(BusTicketActivity.class).setup().get();
		// Only one press is sent, so only the hint toast naming the app is checked.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出成都汽车票", ShadowToast.getTextOfLatestToast());
	}

	/** Runs the first start with a location fix at the given address; returns the saved code. */
	String codeAfterFix(String country, String province, String city, String district) throws Exception {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// The coordinates only make a valid fix; the address comes from the geocoder answer set
		// below, not from these numbers.
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(30.66);
		location.setLongitude(104.06);
		location.setTime(System.currentTimeMillis());
		// An enabled provider plus a last-known location stamped now lets the activity's location
		// client get a fix at once.
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
		Address address = new Address(Locale.CHINA);
		address.setCountryName(country);
		address.setAdminArea(province);
		address.setLocality(city);
		address.setSubLocality(district);
		BusTicketActivity activity = Robolectric.buildActivity(BusTicketActivity.class).setup().get();
		// The geocoder answer is installed through the activity's own client after setup, before
		// the loop below waits for the lookup.
		shadowOf(activity.locationClient.getGeocoder()).setFromLocation(Collections.singletonList(address));
		// cityCodes is filled off the main thread, so the test sleeps, up to 200 x 25 ms = 5 s,
		// instead of idling the looper.
		for (int i = 0; i < 200 && activity.cityCodes == null; i++) {
			Thread.sleep(25);
		}
		assertNotNull(activity.cityCodes);
		// Three seconds of looper time let the posted work save the code before it is read back.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return cityCode().getString("code", null);
	}

	@Test
	public void fixInChengduSavesItsCityCode() throws Exception {
		assertEquals("101270101", codeAfterFix("中国", "四川省", "成都市", "武侯区"));
	}

	@Test
	public void fixOutsideKnownProvincesOrWithNoAddressSavesNothing() throws Exception {
		// An unknown province and an address with every field null must both save nothing; the
		// second call can check null because the first left no code behind.
		assertNull(codeAfterFix("中国", "火星省", "成都市", "武侯区"));
		assertNull(codeAfterFix(null, null, null, null));
	}
}
