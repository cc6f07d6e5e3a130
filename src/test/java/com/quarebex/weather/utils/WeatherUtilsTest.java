/*
 * Exercises three helpers under Robolectric. MyDigitalClock shows nothing until it is attached and
 * then shows the current time. HttpHelper.load must report a refused connection through the
 * callback as start, failure with error number 0, then finish. CalendarHelper builds the widget's
 * date, lunar date and weekday strings.
 */
package com.quarebex.weather.utils;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class WeatherUtilsTest {

    @Test
    public void clockShowsTheTimeOnceAttached() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The 24-hour setting is needed so that the clock's text can match the HH:mm:ss pattern
        // used in the check below.
        Settings.System.putString(host.getContentResolver(), Settings.System.TIME_12_24, "24");
        MyDigitalClock clock = new MyDigitalClock(host);
        assertEquals("", clock.getText().toString());

        host.setContentView(clock);
        // Runs the work queued on the main looper, so the clock can set its text once it is
        // attached.
        shadowOf(getMainLooper()).idle();
        long now = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        // Both the current second and the one before are accepted, because the clock's text may
        // have been set just before now was read.
        assertTrue(clock.getText() + " at " + format.format(new Date(now)),
                asList(format.format(new Date(now - 1000)), format.format(new Date(now)))
                        .contains(clock.getText().toString()));
    }

    @Test
    public void loadReportsANetworkErrorThroughOnFailure() throws Exception {
        // Port 0 makes the system pick a free loopback port. Closing the socket right away leaves
        // that port with no listener, so the connection is refused.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        List<String> calls = new ArrayList<String>();
        new HttpHelper(RuntimeEnvironment.getApplication()).load(
                "http://127.0.0.1:" + closed.getLocalPort() + "/101270101.html", new StartableCallback() {
                    public void onStart() { calls.add("start"); }
                    public void onSuccess(Object result) { calls.add("success " + result); }
                    public void onFailure(Throwable t, int errorNo) { calls.add("failure " + errorNo); }
                    public void onFinish() { calls.add("finish"); }
                });
        // Polls for at most 100 × 50 ms = 5 s. The main looper is idled on each round so that
        // callbacks posted to it can run.
        for (int i = 0; i < 100 && !calls.contains("finish"); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        // Both the order and the count matter: exactly one start, one failure with error number 0
        // and one finish.
        assertEquals(asList("start", "failure 0", "finish"), calls);
    }

    @Test
    public void widgetDateLunarDateAndWeek() {
        // WeatherWidgetCallback shows getDate + " " + getDateDetail and getWeek for today.
        Calendar springFestival = new GregorianCalendar(2024, Calendar.FEBRUARY, 10);
        assertEquals("02月10日 甲辰年正月初一",
                CalendarHelper.getDate(springFestival) + " " + CalendarHelper.getDateDetail(springFestival));
        assertEquals("星期六", new CalendarHelper(springFestival).getWeek());
    }
}
