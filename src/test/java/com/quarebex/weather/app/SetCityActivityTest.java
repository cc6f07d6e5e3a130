/*
 * Drives the weather city picker. Once its database has loaded, the list shows provinces and a
 * filter narrows it to matching cities. Picking a city, or locating one by a geocoded address,
 * finishes the picker with RESULT_OK and saves the city's code. The locate row's label reports
 * each attempt: a retry text with no fix, a failure text for an unknown address, the city name on
 * success. open and awaitResult poll the main looper because that work runs on other threads.
 */
package com.quarebex.weather.app;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quarebex.busticket.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SetCityActivityTest {

    @Test
    public void listsFiltersAndPicksChengdu() throws Exception {
        SetCityActivity activity = open();
        ViewGroup list = activity.findViewById(R.id.provinceList);
        // Five province rows before filtering; each filtered list below keeps the province row 四川
        // first, above the matching cities.
        assertEquals(asList("四川", "北京", "上海", "重庆", "广东"), rows(list));

        EditText filter = activity.findViewById(R.id.filterField);
        // "阳" matches 绵阳 and 德阳 by a shared character, so both are listed.
        filter.setText("阳");
        assertEquals(asList("四川", "绵阳", "德阳"), rows(list));
        filter.setText("成都");
        assertEquals(asList("四川", "成都"), rows(list));

        ((ListView) list).performItemClick(list.getChildAt(1), 1, 1);
        // Row 1 is 成都 after the last filter; clicking it must finish the picker with that city's
        // code.
        awaitResult(activity);
    }

    @Test
    public void locateRowRetriesAfterNoFixFailsAbroadAndFindsChengdu() throws Exception {
        SetCityActivity activity = open();
        ListView locateRow = activity.findViewById(R.id.gps_view);
        // No provider has a fix yet, so the first attempt leaves the retry label "重新定位".
        assertEquals("重新定位", locate(activity, locateRow, "四川省", "成都市", "武侯区"));

        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // A network fix stamped now is enough; its coordinates stay unset because the geocoder
        // answer supplies the address.
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        // An address outside the province data gives "定位失败！" and the picker stays open, so the
        // next attempt on the same activity can succeed.
        assertEquals("定位失败！", locate(activity, locateRow, "California", "Los Angeles", "Downtown"));
        assertEquals("成都", locate(activity, locateRow, "四川省", "成都市", "武侯区"));
        awaitResult(activity);
    }

    private static SetCityActivity open() throws InterruptedException {
        SetCityActivity activity = Robolectric.buildActivity(SetCityActivity.class).setup().get();
        // LoadDatabaseTask reads the database on its own thread, then posts to AdapterHandler.
        for (int i = 0; i < 500 && activity.cityAdapter == null; i++) {
            // Up to 500 rounds of 10 ms, about five seconds, until the adapter exists.
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        return activity;
    }

    private static String locate(SetCityActivity activity, ListView row, String province, String city,
            String district) {
        Address address = new Address(Locale.CHINA);
        address.setAdminArea(province);
        address.setLocality(city);
        address.setSubLocality(district);
        // The geocoder answer is replaced before each click, so each attempt sees its own address.
        shadowOf(activity.locationClient.getGeocoder()).setFromLocation(asList(address));
        // Child 0 is the locate row; clicking it starts a new attempt.
        row.performItemClick(row.getChildAt(0), 0, 0);
        // Two seconds of looper time let the location callback update the label before it is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        return ((TextView) row.getChildAt(0).findViewById(R.id.location_text)).getText().toString();
    }

    /** LoadWeatherThread saves the code and finishes with RESULT_OK for the weather screen. */
    private static void awaitResult(SetCityActivity activity) throws InterruptedException {
        // Same polling as open: up to 500 x 10 ms until the picker finishes.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Both paths, picking from the list and locating, must save the same code for 成都.
        assertEquals("101270101", activity.getSharedPreferences("city_code", Context.MODE_PRIVATE)
                .getString("code", null));
    }

    private static List<String> rows(ViewGroup list) {
        shadowOf(getMainLooper()).idle();
        // An unlaid-out ListView has no child views, so a 480x1600 layout is forced to create the
        // rows before they are counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row is cast to TextView; a row of any other type would throw
            // ClassCastException.
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return texts;
    }
}
