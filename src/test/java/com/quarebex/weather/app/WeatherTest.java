/*
 * Runs the weather screen and widget against a local WeatherServer fed from a properties file.
 * Before each test the app's weather_url setting is pointed at that server. Tests seed
 * "city_code", and sometimes a stored forecast in "store_weather", then build MainActivity or a
 * widget. Because requests run on other threads, they poll the main looper until the expected text
 * appears. They cover a full 成都 load, the picker when no code is stored, failure falling back to
 * the store, refresh, a still-valid store used without a request, and the widget.
 */
package com.quarebex.weather.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarebex.busticket.BusTicketActivity;
import com.quarebex.busticket.R;
import com.quarebex.weather.server.WeatherServer;
import com.quarebex.weather.utils.CalendarHelper;

import java.io.File;
import java.util.Calendar;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
	private final Context ctx = RuntimeEnvironment.getApplication();
	private WeatherServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system choose a free port, which getPort reads back for the URL.
		server = new WeatherServer(new File(getClass().getResource("/weather_data.properties").toURI()), 0);
		server.start();
		// commit writes the URL before any activity is built, so the first load already uses this
		// server.
		prefs("settings").edit().putString("weather_url", "http://127.0.0.1:" + server.getPort() + "/").commit();
	}

	@After
	public void stopServer() throws Exception {
		Thread.sleep(200); // let both requests of a load post their callbacks
		shadowOf(Looper.getMainLooper()).idle();
		server.stop();
	}

	private SharedPreferences prefs(String name) {
		return ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	private MainActivity open(String code, Intent intent) {
		// A null code leaves city_code empty, which the picker test relies on to make the screen
		// ask for a city.
		if (code != null) prefs("city_code").edit().putString("code", code).commit();
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	private static String texts(View v, int... ids) {
		StringBuilder s = new StringBuilder();
		// Joins the texts with "|" so several views compare in one assertion, e.g. city and
		// tempNow give "成都|16℃".
		for (int id : ids) s.append(s.length() > 0 ? "|" : "").append(((TextView) v.findViewById(id)).getText());
		return s.toString();
	}

	private static int icon(View v, int id) {
		// Icons are identified by the resource id their drawable was created from.
		return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static void waitFor(Supplier<String> actual, String expected) throws InterruptedException {
		// Up to 100 x 50 ms; when time runs out, the final assertEquals reports the last value
		// seen.
		for (int i = 0; i < 100 && !expected.equals(actual.get()); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(expected, actual.get());
	}

	/**
	 * validTime is a wall-clock time in milliseconds: 0 lies in the past, while now plus 60000
	 * lies a minute ahead, and only the latter is expected to be shown without a request.
	 */
	private void store(long validTime) {
		prefs("store_weather").edit().putString("city", "成都").putString("weather1", "多云")
				.putInt("img_title1", R.drawable.weathericon_condition_02)
				.putString("updateTime", "更新时间：01-01 08:00").putLong("validTime", validTime).commit();
	}

	@Test
	public void chengduShowsThreeDaysIconsAndLimitLine() throws Exception {
		MainActivity a = open("101270101", null);
		View v = a.getWindow().getDecorView();
		waitFor(() -> texts(v, R.id.city, R.id.tempNow), "成都|16℃");
		assertEquals("（20℃~12℃）|多云|微风|天气较舒适，建议着薄外套。", texts(v, R.id.temp, R.id.weather_text, R.id.wind, R.id.infor));
		assertEquals("小雨|22℃~13℃|北风3-4级|晴|19℃~11℃|微风",
				texts(v, R.id.weather_text1, R.id.temp1, R.id.wind1, R.id.weather_text2, R.id.temp2, R.id.wind2));
		assertEquals(R.drawable.weathericon_condition_02, icon(v, R.id.photo));
		assertEquals(R.drawable.weathericon_condition_07, icon(v, R.id.photo1));
		assertEquals(R.drawable.weathericon_condition_01, icon(v, R.id.photo2));
		assertEquals(View.VISIBLE, a.limitText.getVisibility());
		// The limit text depends on the day, so either form is accepted.
		assertTrue(a.limitText.getText().toString().matches("今日(限行尾号：\\d和\\d|二环不限行)"));
		assertTrue(a.updateTimeText.getText().toString().startsWith("更新时间："));
		// The day's range is also stored in city_temp under the city code.
		assertEquals("20℃~12℃", prefs("city_temp").getString("101270101", ""));
	}

	@Test
	public void noCityOpensPickerAndItsChoiceIsLoaded() throws Exception {
		MainActivity a = open(null, null);
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(SetCityActivity.class.getName(), pick.intent.getComponent().getClassName());
		// The picker is started for a result with request code 0; the test writes the chosen code
		// itself and returns RESULT_OK to that request.
		assertEquals(0, pick.requestCode);
		prefs("city_code").edit().putString("code", "101010100").commit();
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, null);
		View v = a.getWindow().getDecorView();
		waitFor(() -> texts(v, R.id.city, R.id.tempNow), "北京|3℃");
		// For this city the limit line is hidden.
		assertEquals(View.GONE, a.limitText.getVisibility());
	}

	@Test
	public void emptyAnswerOrNoServiceShowsFailureAndTheStore() throws Exception {
		store(0);
		// Round 0 asks for a code the server has no data for; round 1 asks for a known code with
		// the server stopped. Both must toast failure and show the stored forecast.
		for (int i = 0; i < 2; i++) {
			if (i == 1) {
				// the service is gone: the request fails and goes to onFailure
				server.stop();
				// Clearing round 0's toast keeps waitFor from matching the old one.
				ShadowToast.reset();
			}
			MainActivity a = open(i == 0 ? "101000000" : "101270101", null);
			waitFor(ShadowToast::getTextOfLatestToast, "获取天气失败");
			View v = a.getWindow().getDecorView();
			assertEquals("成都|多云|更新时间：01-01 08:00", texts(v, R.id.city, R.id.weather_text, R.id.text_updateTime));
			assertEquals(R.drawable.weathericon_condition_02, icon(v, R.id.photo));
		}
	}

	@Test
	public void refreshReportsSuccess() throws Exception {
		MainActivity a = open("101270101", null);
		View v = a.getWindow().getDecorView();
		waitFor(() -> texts(v, R.id.city, R.id.tempNow), "成都|16℃");
		v.findViewById(R.id.button_refresh).performClick();
		waitFor(ShadowToast::getTextOfLatestToast, "更新成功");
	}

	@Test
	public void validStoreIsShownWithoutRequestAndExitReturnsToTicket() throws Exception {
		store(System.currentTimeMillis() + 60000);
		MainActivity a = open("101270101", new Intent(ctx, MainActivity.class).putExtra("example_id", 1));
		// A fixed wait is used because success here is that nothing arrives: no request texts and
		// no dialog.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		View v = a.getWindow().getDecorView();
		// a request would fill the current temperature and the next days
		assertEquals("成都|多云|暂无实况|", texts(v, R.id.city, R.id.weather_text, R.id.tempNow, R.id.weather_text1));
		// No dialog of any kind may appear on this path.
		assertNull(ShadowDialog.getLatestDialog());
		// With example_id 1 in the opening intent, the left button is expected to go back to
		// BusTicketActivity and finish this screen.
		v.findViewById(R.id.left_button).performClick();
		assertEquals(BusTicketActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void widgetShowsTodayAndOpensWeatherScreen() throws Exception {
		prefs("city_code").edit().putString("code", "101270101").commit();
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(ctx));
		// createWidget runs the provider's update for the new widget id.
		int id = widgets.createWidget(WeatherWidgetProvider.class, R.layout.widget_layout);
		waitFor(() -> texts(widgets.getViewFor(id), R.id.widgetCity), "成都");
		View v = widgets.getViewFor(id);
		Calendar cal = Calendar.getInstance();
		// The expected date line uses the same CalendarHelper calls as the widget, so the check
		// holds on any day.
		String date = CalendarHelper.getDate(cal) + " " + CalendarHelper.getDateDetail(cal);
		assertEquals(date + "|" + new CalendarHelper(cal).getWeek() + "|20℃~12℃|多云",
				texts(v, R.id.widgetDate, R.id.widgetWeek, R.id.widgetTv, R.id.widgetTv1));
		assertEquals(R.drawable.weathericon_condition_02, icon(v, R.id.widgetIv));
		v.performClick();
		// The widget's click starts the screen from the application context, so the intent is read
		// from the application's shadow.
		assertEquals(MainActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

		// a code the service lacks (404): the network message, and the widget is left as it was
		prefs("city_code").edit().putString("code", "101999999").commit();
		int failed = widgets.createWidget(WeatherWidgetProvider.class, R.layout.widget_layout);
		waitFor(ShadowToast::getTextOfLatestToast, "网络访问失败，请检查您的网络设置!");
		// The extra wait and idle let any late update reach the failed widget before its untouched
		// default "出行天气" is checked.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("出行天气", texts(widgets.getViewFor(failed), R.id.widgetCity));
	}
}
