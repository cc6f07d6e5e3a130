/*
 * Full-screen swipe guide of four pages: three static layouts, then a final page whose button gets
 * a FunctionGuideCloseListener. onCreate builds the page list and one indicator dot per page. It
 * then gives this activity to a FunctionGuidePagerAdapter and a FunctionGuidePageListener, which
 * can reach the package-visible pageViews and dots fields. The 返回 menu item finishes the activity,
 * and Umeng analytics is told of each pause and resume.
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

public class FunctionGuideActivity extends FinishBaseActivity{

	/**
	 * Filled in onCreate before the adapter and page listener are attached, so both see complete
	 * data.
	 */
	ArrayList<View> pageViews;
	ImageView[] dots;
	private ImageView dot;
	private ViewPager pager;
	private ViewGroup root;
	private ViewGroup indicatorGroup;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The feature request must come before setContentView further down, which Android
		// requires.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
			         WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		this.overridePendingTransition(R.anim.activity_left_to_final, R.anim.activity_final_to_right);
		
		LayoutInflater inflater = getLayoutInflater();
		
		// Built first so its button is wired before the view becomes the last page, at index 3.
		View finalButtonPage = inflater.inflate(R.layout.function_guide_finalloading, null);
		Button startGuide = (Button)finalButtonPage.findViewById(R.id.close_guide_button);
		startGuide.setText(R.string.more_guide);
		startGuide.setOnClickListener(new FunctionGuideCloseListener(this));
		
		ArrayList<View> pages = new ArrayList<View>();
		pages.add(inflater.inflate(R.layout.function_guide_page1, null));
		pages.add(inflater.inflate(R.layout.function_guide_page2, null));
		pages.add(inflater.inflate(R.layout.function_guide_page3, null));
		pages.add(finalButtonPage);
		pageViews = pages;
		
		// One dot per page, four here, with dots[i] standing for pager position i.
		dots = new ImageView[pages.size()];
		root = (ViewGroup)inflater.inflate(R.layout.function_guide, null);
		indicatorGroup = (ViewGroup)root.findViewById(R.id.indicator_group);
		pager=(ViewPager)root.findViewById(R.id.vp);
		
		for(int i=0;i<pages.size();i++)
		{
			dot = new ImageView(this);
			int imgWidth = 20;
			int imgHeight = 20;
			
			dot.setLayoutParams(new ViewGroup.LayoutParams(imgWidth, imgHeight));
			// Values are pixels; the 40-pixel side padding is twice the 20 used in
			// GuidePageActivity.
			dot.setPadding(40, 0, 40, 0);
			
			dots[i] = dot;
			
			// Only dot 0 gets smalldot_sel, matching the pager's starting page 0. Every other dot
			// starts as smalldot.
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
		pager.setAdapter(new FunctionGuidePagerAdapter(this));
		pager.setOnPageChangeListener(new FunctionGuidePageListener(this));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, Menu.FIRST + 0, Menu.FIRST + 0, "返回");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Menu.FIRST + 0 is the id given to the only item added in onCreateOptionsMenu.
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
		MobclickAgent.onPause(this);
	}
	

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
}
