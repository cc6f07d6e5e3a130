/*
 * First-run guide of three full-screen pages, the last with a start button handled by
 * GuideStartClickListener. onCreate opens the private "onelogin" preferences into the
 * package-visible prefs field. It then builds the pages and dots and hands this activity to a
 * GuidePagerAdapter and a GuidePageChangeListener. The dot row is created but hidden.
 */
package com.quarebex.busticket;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class GuidePageActivity extends FinishBaseActivity{

	ArrayList<View> pageViews;
	ImageView[] dots;
	private ImageView dot;
	private ViewPager pager;
	private ViewGroup root;
	private ViewGroup indicatorGroup;
	/**
	 * Null until onCreate runs.
	 */
	SharedPreferences prefs;
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Must precede setContentView below, which Android requires for feature requests.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
	         WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		this.overridePendingTransition(R.anim.activity_left_to_final, R.anim.activity_final_to_right);
		
		
		//获取分享首选项文件
		prefs = getSharedPreferences("onelogin", MODE_PRIVATE); 
		
		LayoutInflater inflater = getLayoutInflater();
		
		View finalButtonPage = inflater.inflate(R.layout.guide_finalloading, null);
		// Same layout and button id as MoreGuideActivity; only the text and the listener differ.
		Button startGuide = (Button)finalButtonPage.findViewById(R.id.start_guide_button);
		startGuide.setText(R.string.start_guide);
		startGuide.setOnClickListener(new GuideStartClickListener(this));
		
		ArrayList<View> pages = new ArrayList<View>();
		pages.add(inflater.inflate(R.layout.loadingpage1, null));
		pages.add(inflater.inflate(R.layout.loadingpage2, null));
		pages.add(finalButtonPage);
		pageViews = pages;
		
		dots = new ImageView[pages.size()];
		root = (ViewGroup)inflater.inflate(R.layout.loading, null);
		indicatorGroup = (ViewGroup)root.findViewById(R.id.indicator_group);
		indicatorGroup.setVisibility(View.GONE);//导航栏可见为false
		pager=(ViewPager)root.findViewById(R.id.vp);
		
		// Dots are still built while their group is hidden, so dots keeps one entry per page,
		// three here, for any code holding this activity.
		for(int i=0;i<pages.size();i++)
		{
			dot = new ImageView(this);
			int imgWidth = 20;
			int imgHeight = 20;
			
			dot.setLayoutParams(new ViewGroup.LayoutParams(imgWidth, imgHeight));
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
		pager.setAdapter(new GuidePagerAdapter(this));
		// Attached last, once pageViews and dots are filled.
		pager.setOnPageChangeListener(new GuidePageChangeListener(this));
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
