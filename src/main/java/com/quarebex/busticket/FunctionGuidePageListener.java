/*
 * Keeps the function guide's indicator dots in step with the pager: the selected page's dot is
 * marked selected and all other dots normal.
 */
package com.quarebex.busticket;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class FunctionGuidePageListener implements OnPageChangeListener{
	final FunctionGuideActivity activity;
	
	FunctionGuidePageListener(FunctionGuideActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {}

	@Override
	public void onPageSelected(int item) {
		/* 循环重置背景 */
		for (int j = 0; j < activity.dots.length; j ++) {
			// Example with three dots and item 1: dot 1 becomes selected, and dots 0 and 2 become
			// normal.
			activity.dots[item].setBackgroundResource(R.drawable.oval_selected);
			if (item != j){
				activity.dots[j].setBackgroundResource(R.drawable.oval_normal);
			}
		}		
	}

}
