/*
 * Drives MoreActivity's lists and buttons. Each row must start the screen it names, and the about
 * rows show bundled HTML pages in WapBrowserActivity. The update row reports the update agent's
 * answer in toasts. The exit button finishes every open BaseActivity screen, and the toggle stores
 * the screen-state setting both in a static field and in preferences. click pops started intents
 * in order, so each result belongs to its click.
 */
package com.quarebex.busticket;

import static android.os.Looper.getMainLooper;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.quarebex.baidumap.OfflineMap;
import com.quarebex.baidumap.QuarebexApplication;
import com.umeng.fb.FeedbackActivity;
import com.umeng.update.UmengUpdateAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {
	/**
	 * JUnit makes a new instance for each test method, so every test gets a freshly set-up
	 * MoreActivity.
	 */
	final MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();

	/** Clicks a row of one of the More lists; returns the screen it started. */
	Intent click(int listId, int position) {
		ListView list = more.findViewById(listId);
		// The row view is built from the list's own adapter so the item listener gets a real view;
		// the position is passed as the id too.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return shadowOf(more).getNextStartedActivity();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * These toasts carry custom views, so the text is read from a TextView inside them; textId
	 * chooses which of the two layouts is expected.
	 */
	static String toast(int textId) {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(textId)).getText().toString();
	}

	@Test
	public void rowsStartWhatTheyName() {
		assertEquals(MoreGuideActivity.class.getName(), click(R.id.help_list, 0).getComponent().getClassName());
		assertEquals(FunctionGuideActivity.class.getName(), click(R.id.help_list, 1).getComponent().getClassName());
		// Sharing starts a chooser that wraps the ACTION_SEND intent, so the send intent is taken
		// from EXTRA_INTENT.
		Intent chooser = click(R.id.help_list, 2);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("成都汽车票"));
		assertEquals(OfflineMap.class.getName(), click(R.id.map_list, 0).getComponent().getClassName());
		assertEquals(FeedbackActivity.class.getName(), click(R.id.feedback_list, 0).getComponent().getClassName());
	}

	@Test
	public void aboutRowsShowTheShippedPagesAndKeepLinksInside() throws Exception {
		String[] urls = {"file:///android_asset/home/company/company.html",
				"file:///android_asset/home/strategy/strategy.html"};
		WebView web = null;
		for (int i = 0; i < 2; i++) {
			// The browser screen is built from the very intent the row started, so its extras
			// arrive as they would on a device.
			WapBrowserActivity page = Robolectric.buildActivity(WapBrowserActivity.class,
					click(R.id.about_list, i)).setup().get();
			web = page.findViewById(R.id.product_info_view);
			assertEquals(urls[i], shadowOf(web).getLastLoadedUrl());
			assertEquals(more.aboutItems[i], text(page, R.id.title));
			String html = new String(page.getAssets().open(urls[i].substring(22)).readAllBytes(), UTF_8);
			assertTrue(html.contains(more.aboutItems[i]));
		}
		// Before this call the last load was urls[1]; seeing urls[0] afterwards, with true
		// returned, shows the client loaded the link in the same WebView.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, urls[0]));
		assertEquals(urls[0], shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void versionAndContactRowsOpenTheirScreens() {
		Activity version = Robolectric.buildActivity(VersionInfoActivity.class,
				click(R.id.version_list, 0)).setup().get();
		assertEquals("V 1.0", text(version, R.id.version_number_text));
		Activity contact = Robolectric.buildActivity(ContactUsActivity.class,
				click(R.id.feedback_list, 1)).setup().get();
		assertEquals("联系我们", text(contact, R.id.tv_middle));
	}

	@Test
	public void updateCheckToastsItsAnswer() {
		// With latest cleared, the check below is expected to report the current version as
		// newest.
		UmengUpdateAgent.latest = null;
		click(R.id.version_list, 1);
		// The "checking" toast appears at once; the answer only arrives once the looper is idled.
		assertEquals("正在检查新版本...", toast(R.id.hold_toast_text));
		shadowOf(getMainLooper()).idle();
		assertEquals("当前已是最新版本", toast(R.id.toastTextView));

		// the agent's own only-Wi-Fi rule answers status 2 off Wi-Fi
		shadowOf((ConnectivityManager) more.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		// A null active network counts as no Wi-Fi, and only-Wi-Fi mode is switched on for this
		// second check.
		UmengUpdateAgent.setUpdateOnlyWifi(true);
		UmengUpdateAgent.update(more);
		shadowOf(getMainLooper()).idle();
		assertEquals("没有wifi连接,只在wifi下更新", toast(R.id.toastTextView));
	}

	/** Any screen on BaseActivity, to see that it hears the exit broadcast too. */
	public static class PlainScreen extends BaseActivity {
	}

	@Test
	public void exitFinishesEveryOpenScreen() {
		Activity version = Robolectric.buildActivity(VersionInfoActivity.class).setup().get();
		Activity plain = Robolectric.buildActivity(PlainScreen.class).setup().get();
		more.findViewById(R.id.exitButton).performClick();
		// Idling delivers the exit broadcast to the receiver of each open screen.
		shadowOf(getMainLooper()).idle();
		assertTrue(more.isFinishing());
		assertTrue(version.isFinishing());
		assertTrue(plain.isFinishing());
	}

	@Test
	public void toggleStoresScreenState() {
		ToggleButton toggle = more.findViewById(R.id.toggle_for_screen_state);
		// The toggle starts checked in a fresh test, so the first click turns the setting off and
		// the second turns it back on.
		assertTrue(toggle.isChecked());
		toggle.performClick();
		assertFalse(QuarebexApplication.screenState);
		// Each default is the opposite of the expected value, so a missing key fails the check.
		assertFalse(more.getSharedPreferences("wallpaper_file", Context.MODE_PRIVATE)
				.getBoolean("screenstate", true));
		toggle.performClick();
		assertTrue(QuarebexApplication.screenState);
		assertTrue(more.getSharedPreferences("wallpaper_file", Context.MODE_PRIVATE)
				.getBoolean("screenstate", false));
	}
}
