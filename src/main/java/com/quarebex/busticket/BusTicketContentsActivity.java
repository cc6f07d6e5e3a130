/*
 * Tab screen with two tabs: 售票网点 runs ItemizedOverlayActivity and 出行天气 runs MainActivity from the
 * weather package. The launching intent picks the first tab shown through example_id and passes
 * area_id on to the map tab. Once the tabs exist, each tab's background and title are restyled
 * once, and later tab switches go to ContentsTabChangeListener.
 */
package com.quarebex.busticket;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TabWidget;
import android.widget.TextView;

import com.quarebex.baidumap.ItemizedOverlayActivity;
import com.quarebex.weather.app.MainActivity;
import com.umeng.analytics.MobclickAgent;

public class BusTicketContentsActivity extends TabActivity {

	TabHost tabHost;
	TabWidget tabWidget;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.contents);
		this.overridePendingTransition(R.anim.zoom_enter,R.anim.zoom_exit); 
		Intent intent = getIntent();
		// Both extras default to 0, so a bare intent opens the map tab with area 0.
		int tabIndex = intent.getIntExtra("example_id", 0);
		int areaId = intent.getIntExtra("area_id", 0);
		tabHost = getTabHost();
		// Reduces the tab host's bottom padding by 5 pixels from what the layout gave it.
		tabHost.setPadding(tabHost.getPaddingLeft(), tabHost.getPaddingTop(),
				tabHost.getPaddingRight(), tabHost.getPaddingBottom() - 5);
		// construct tab1
		Resources resources = getResources();
		Intent intent1 = new Intent();
		intent1.putExtra("area_id", areaId);
		intent1.setClass(this, ItemizedOverlayActivity.class);
		TabSpec tabSpec1 = tabHost.newTabSpec("layout1");
		tabSpec1.setIndicator("售票网点");
		tabSpec1.setContent(intent1);
		tabHost.addTab(tabSpec1);
		// construct tab2
		Intent intent2 = new Intent();
		intent2.setClass(this, MainActivity.class);
		TabSpec tabSpec2 = tabHost.newTabSpec("layout2");
		tabSpec2.setIndicator("出行天气");
		tabSpec2.setContent(intent2);
		tabHost.addTab(tabSpec2);
		// Called after both tabs are added, so a tabIndex of 0 or 1 is valid here.
		tabHost.setCurrentTab(tabIndex);
		tabWidget = tabHost.getTabWidget();
		for (int i = 0; i < tabWidget.getChildCount(); i++) {
			View view = tabWidget.getChildAt(i);
			// Only the tab selected now gets the bg_tabbutton drawable, and the rest are black.
			// Each title is made white, 16 sp and centered instead of bottom-aligned.
			if (tabHost.getCurrentTab() == i) {
				view.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_tabbutton));
			} else {
				view.setBackgroundColor(Color.BLACK);
			}
			tabWidget.setBackgroundColor(Color.BLACK);
			TextView textView = (TextView) tabWidget.getChildAt(i).findViewById(android.R.id.title);
			textView.setTextColor(Color.rgb(255, 255, 255));
			textView.setTextSize(16);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView.getLayoutParams();
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
			params.addRule(RelativeLayout.CENTER_IN_PARENT,
					RelativeLayout.TRUE);
		}
		tabHost.setOnTabChangedListener(new ContentsTabChangeListener(this));
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
}
