/*
 * Opens BuyTicketActivity, checks its title, and follows the order button, which must start
 * WapBrowserActivity with product_id 2.
 */
package com.quarebex.busticket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuyTicketActivityTest {

	@Test
	public void entryOpensOnlineTicketOffice() {
		BuyTicketActivity activity = Robolectric.buildActivity(BuyTicketActivity.class).setup().get();
		assertEquals("购票", ((TextView) activity.findViewById(R.id.title)).getText().toString());
		activity.findViewById(R.id.btn_dingpiao).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WapBrowserActivity.class.getName(), intent.getComponent().getClassName());
		// getIntExtra falls back to -1, so a missing extra fails this check instead of looking
		// like a real id.
		assertEquals(2, intent.getIntExtra("product_id", -1));
	}
}
