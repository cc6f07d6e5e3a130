/*
 * Checks the splash screen's hand-off. With no "onelogin" key it opens GuidePageActivity and
 * writes key "1"; with that key present it opens BusTicketActivity. The splash must finish itself
 * in both cases.
 */
package com.quarebex.busticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
	final SharedPreferences onelogin =
			RuntimeEnvironment.getApplication().getSharedPreferences("onelogin", Context.MODE_PRIVATE);

	/** Starts the splash screen and waits for its Timer to open the next screen. */
	String nextScreen() throws InterruptedException {
		StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
		Intent next = null;
		// Up to 100 x 50 ms: the Timer fires on its own thread and posts to the main looper, which
		// only runs here when idled.
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(activity).getNextStartedActivity();
		}
		assertNotNull(next);
		// The splash must finish itself, not just start the next screen.
		assertTrue(activity.isFinishing());
		return next.getComponent().getClassName();
	}

	@Test
	public void firstStartShowsGuideAndStoresFlag() throws Exception {
		assertEquals(GuidePageActivity.class.getName(), nextScreen());
		assertEquals("1", onelogin.getString("key", null));
	}

	@Test
	public void laterStartOpensMainScreen() throws Exception {
		onelogin.edit().putString("key", "1").commit();
		assertEquals(BusTicketActivity.class.getName(), nextScreen());
	}
}
