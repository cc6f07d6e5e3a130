/*
 * Supplies the first-run guide pager with the views in activity.pageViews, one page per entry.
 * Pages are added when instantiated and removed by position when destroyed.
 */
package com.quarebex.busticket;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class GuidePagerAdapter extends PagerAdapter{
	final GuidePageActivity activity;
	
	GuidePagerAdapter(GuidePageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager)arg0).removeView(activity.pageViews.get(arg1));
	}

	@Override
	public void finishUpdate(View arg0) {}

	@Override
	public int getCount() {
		// The count follows the list size on each call, so a change to pageViews needs
		// notifyDataSetChanged.
		return activity.pageViews.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(View arg0, int arg1) {
		((ViewPager)arg0).addView(activity.pageViews.get(arg1));
		// The page view itself is the page key, which is why isViewFromObject compares by
		// identity.
		return activity.pageViews.get(arg1);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {}

	@Override
	public Parcelable saveState() {
		// Nothing is saved, so no adapter state survives a restore.
		return null;
	}

	@Override
	public void startUpdate(View arg0) {}

}
