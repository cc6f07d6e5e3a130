/*
 * Keeps the guide page's indicator dots in step with the pager: the selected page's dot is marked
 * selected and all other dots normal.
 */
package com.quarebex.busticket;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class GuidePageChangeListener implements OnPageChangeListener{
	final GuidePageActivity activity;
	
	GuidePageChangeListener(GuidePageActivity activity){
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {}

	@Override
	public void onPageSelected(int i) {
		/* 循环重置背景 */
		for (int j = 0; j < activity.dots.length; j ++) {
			// Example with four dots and page 2: dot 2 becomes selected, and dots 0, 1 and 3
			// become normal.
			activity.dots[i].setBackgroundResource(R.drawable.oval_selected);
			if (i != j){
				activity.dots[j].setBackgroundResource(R.drawable.oval_normal);
			}
		}
	}

}
