/*
 * Repaints the tab bar after each tab change. The tab whose index equals the current tab gets the
 * highlight drawable, and every other tab gets a black background.
 */
package com.quarebex.busticket;

import android.graphics.Color;
import android.view.View;
import android.widget.TabHost.OnTabChangeListener;

class ContentsTabChangeListener implements OnTabChangeListener{

	final BusTicketContentsActivity activity;
	
	ContentsTabChangeListener(BusTicketContentsActivity activity){
		this.activity =activity;
	}
	
	@Override
	public void onTabChanged(String tabId) {
		// Child i of the tab widget is taken to be tab i.
		for (int i=0;i<activity.tabWidget.getChildCount();i++) {
			View item = activity.tabWidget.getChildAt(i);
			if (activity.tabHost.getCurrentTab() == i) {
				//选中状态
				item.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.tabbar_item_hl));
			}else {
				//未选中状态
				item.setBackgroundColor(Color.BLACK);
			}
		}
	}
}
