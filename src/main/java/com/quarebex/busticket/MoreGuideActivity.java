/*
 * Replays the app guide on request with the same three pages as GuidePageActivity, but the final
 * button shows the more_guide text and is handled by MoreGuideCloseListener. onCreate builds the
 * pages and one dot per page and hides the dot row. It then hands this activity to a
 * MoreGuidePagerAdapter and a MoreGuidePageListener. The 返回 menu item finishes it.
 */
package com.quarebex.busticket;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MoreGuideActivity extends FinishBaseActivity{

	ArrayList<View> pageViews;
	ImageView[] dots;
	private ImageView dot;
	private ViewPager pager;
	private ViewGroup root;
	private ViewGroup indicatorGroup;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Both window calls come before setContentView below; the feature request must.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
			         WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		
		this.overridePendingTransition(R.anim.activity_left_to_final, R.anim.activity_final_to_right);
		
		
		LayoutInflater inflater = getLayoutInflater();
		
		// Reuses the start-guide layout and button id; only the text and the listener differ.
		View finalButtonPage = inflater.inflate(R.layout.guide_finalloading, null);
		Button startGuide = (Button)finalButtonPage.findViewById(R.id.start_guide_button);
		startGuide.setText(R.string.more_guide);
		startGuide.setOnClickListener(new MoreGuideCloseListener(this));
		
		ArrayList<View> pages = new ArrayList<View>();
		pages.add(inflater.inflate(R.layout.loadingpage1, null));
		pages.add(inflater.inflate(R.layout.loadingpage2, null));
		pages.add(finalButtonPage);
		pageViews = pages;
		
		// One dot per page, three here, kept even though the row is hidden.
		dots = new ImageView[pages.size()];
		root = (ViewGroup)inflater.inflate(R.layout.loading, null);
		indicatorGroup = (ViewGroup)root.findViewById(R.id.indicator_group);
		indicatorGroup.setVisibility(View.GONE);//导航栏可见为false
		pager=(ViewPager)root.findViewById(R.id.vp);
		
		for(int i=0;i<pages.size();i++)
		{
			dot = new ImageView(this);
			int imgWidth = 20;
			int imgHeight = 20;
			
			dot.setLayoutParams(new ViewGroup.LayoutParams(imgWidth, imgHeight));
			// Pixels; 20 on each side, as in GuidePageActivity.
			dot.setPadding(20, 0, 20, 0);
			
			dots[i] = dot;
			
			if(i==0)
			{
				dots[i].setBackgroundResource(R.drawable.smalldot_sel);
			}
			else
			{
				dots[i].setBackgroundResource(R.drawable.smalldot);
			}
			
			indicatorGroup.addView(dots[i]);

		}
		
		setContentView(root);
		pager.setAdapter(new MoreGuidePagerAdapter(this));
		// Attached after pageViews and dots are filled.
		pager.setOnPageChangeListener(new MoreGuidePageListener(this));
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, Menu.FIRST + 0, Menu.FIRST + 0, "返回");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Id of the only item added in onCreateOptionsMenu.
		case Menu.FIRST + 0:
			this.finish();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	public void onPause() {
		super.onPause();
		// Session tracking for Umeng analytics, paired with onResume.
		MobclickAgent.onPause(this);
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
}
