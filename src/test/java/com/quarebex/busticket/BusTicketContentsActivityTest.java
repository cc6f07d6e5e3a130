/*
 * Starts BusTicketContentsActivity with "example_id" 1 and checks that this picks the selected
 * tab: it must be labeled "出行天气" and its content must be an intent for the weather MainActivity.
 */
package com.quarebex.busticket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TabHost.TabSpec;

import com.quarebex.weather.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BusTicketContentsActivityTest {

	@Test
	public void exampleIdPicksTheWeatherTab() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusTicketContentsActivity.class)
				.putExtra("example_id", 1);
		BusTicketContentsActivity activity =
				Robolectric.buildActivity(BusTicketContentsActivity.class, intent).setup().get();
		// tabHost is read straight from the activity field, and its shadow returns the spec of the
		// tab selected now.
		TabSpec current = shadowOf(activity.tabHost).getCurrentTabSpec();
		assertEquals("出行天气", shadowOf(current).getIndicatorLabel());
		assertEquals(MainActivity.class.getName(),
				shadowOf(current).getContentAsIntent().getComponent().getClassName());
	}
}
