/*
 * Covers two swipe guides. GuidePageActivity has three pages and a dot row that follows the
 * current page; its start button stores the first-start flag, opens BusTicketActivity and
 * finishes. FunctionGuideActivity has four dots, and the close button on its last page finishes
 * it.
 */
package com.quarebex.busticket;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

	/**
	 * A dot's state is read as the drawable resource its background was created from.
	 */
	static int dot(ImageView dot) {
		return shadowOf(dot.getBackground()).getCreatedFromResId();
	}

	@Test
	public void firstStartGuideFollowsSwipesAndItsButtonOpensMainScreen() {
		GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
		ViewPager pager = guide.findViewById(R.id.vp);
		// Idling lets the pager build its pages and set the dots after setup.
		shadowOf(getMainLooper()).idle();
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(R.drawable.smalldot_sel, dot(guide.dots[0]));
		assertEquals(R.drawable.smalldot, dot(guide.dots[1]));
		pager.setCurrentItem(2);
		shadowOf(getMainLooper()).idle();
		// After a swipe the dots use the oval_normal and oval_selected pair, not the smalldot pair
		// shown at start, so both pairs are checked.
		assertEquals(R.drawable.oval_normal, dot(guide.dots[0]));
		assertEquals(R.drawable.oval_selected, dot(guide.dots[2]));

		// The button sits inside a pager page, so it is looked up through the pager, not the
		// activity.
		Button start = pager.findViewById(R.id.start_guide_button);
		assertEquals("立即体验", start.getText().toString());
		start.performClick();
		// "1" under "onelogin" is the flag StartActivityTest shows the splash checks to skip the
		// guide.
		assertEquals("1", guide.getSharedPreferences("onelogin", Context.MODE_PRIVATE).getString("key", null));
		assertEquals(BusTicketActivity.class.getName(),
				shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guide.isFinishing());
	}

	@Test
	public void functionGuideCloseButtonOnLastPageClosesIt() {
		FunctionGuideActivity guide = Robolectric.buildActivity(FunctionGuideActivity.class).setup().get();
		ViewPager pager = guide.findViewById(R.id.vp);
		shadowOf(getMainLooper()).idle();
		assertEquals(4, guide.dots.length);
		pager.setCurrentItem(3);
		shadowOf(getMainLooper()).idle();
		pager.findViewById(R.id.close_guide_button).performClick();
		assertTrue(guide.isFinishing());
	}
}
