/*
 * Settings screen. Its title bar has an inert right label and a back label handled by
 * MoreCloseListener. Below it are a toggle bound to QuarebexApplication.screenState and five
 * ListViews. Each list gets a MoreListAdapter over one of the string arrays below, plus its own
 * item listener built with this activity. exitApp broadcasts the exit action that
 * FinishBaseActivity listens for, while the 返回 menu item finishes only this screen.
 */
package com.quarebex.busticket;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.quarebex.baidumap.QuarebexApplication;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateListener;

public class MoreActivity extends FinishBaseActivity{

	private TextView backButton;
	private TextView rightText;
	private TextView titleText;
	
	private ListView aboutList;
	private ListView guideList;
	private ListView mapList;
	private ListView versionList;
	private ListView feedbackList;
	
	private ToggleButton toggle;
	
	/**
	 * Array order fixes the click positions that each list's listener receives.
	 */
	String[] aboutItems = {
		"关于成都汽车票",
		"成都汽车票攻略",
	};
	
	String[] helpItems = {
		"软件引导页",
		"功能介绍",
		"分享给好友",
	};
	
	/**
	 * One row; OfflineMapItemClickListener ignores the position anyway.
	 */
	String[] mapItems = {
		"离线地图",
	};
	
	/**
	 * MoreVersionItemListener treats position 0 as version info and position 1 as the update check.
	 */
	String[] versionItems = {
		"版本信息",
		"检查新版本",
	};
	
	String[] feedbackItems = {
		"意见反馈",
		"联系我们",
	};
	
	/**
	 * A field initializer, so it already exists when MoreVersionItemListener hands it to the update
	 * agent.
	 */
	UmengUpdateListener updateListener = new UpdateReturnListener(this);
	
	/**
	 * The View parameter makes it usable as an XML onClick handler. The action must match
	 * FinishBaseActivity.registerExitReceiver; every registered instance receives it, this one
	 * included.
	 */
	public void exitApp(View view)
	{
		Intent intent = new Intent(this.getPackageName() + "." + "ExitListenerReceiver");
		this.sendBroadcast(intent);
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must come before setContentView on the next line.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.more);
		this.overridePendingTransition(R.anim.activity_left_to_final, R.anim.activity_final_to_right);
		
		// 头部组件的引用
		backButton = (TextView) this.findViewById(R.id.left_button);
		rightText = (TextView) this.findViewById(R.id.right_text);
		titleText = (TextView) this.findViewById(R.id.title);
		titleText.setText("更多");
		// 退出组件
		
		
		toggle = (ToggleButton)findViewById(R.id.toggle_for_screen_state);
		// The toggle is set from the static QuarebexApplication.screenState before its listener is
		// attached, so this initial setChecked does not trigger the listener.
		toggle.setChecked(QuarebexApplication.screenState);
		
		// From here on, each user change reaches ScreenStateCheckListener.
		toggle.setOnCheckedChangeListener(new ScreenStateCheckListener(this));
		
		
		rightText.setTextColor(Color.TRANSPARENT);
		// 0x00FFFFFF has alpha 00, so with transparent text the label keeps its place in the
		// layout but shows nothing.
		rightText.setBackgroundColor(0x00FFFFFF);
		backButton.setClickable(true);
		backButton.setOnClickListener(new MoreCloseListener(this));

		aboutList = (ListView) this.findViewById(R.id.about_list);
		guideList = (ListView) this.findViewById(R.id.help_list);
		mapList = (ListView) this.findViewById(R.id.map_list);
		versionList = (ListView) this.findViewById(R.id.version_list);
		feedbackList = (ListView) this.findViewById(R.id.feedback_list);
		// A separate adapter per list, each over its own array.
		aboutList.setAdapter(new MoreListAdapter(this, aboutItems));
		guideList.setAdapter(new MoreListAdapter(this, helpItems));
		mapList.setAdapter(new MoreListAdapter(this, mapItems));
		versionList.setAdapter(new MoreListAdapter(this, versionItems));
		feedbackList.setAdapter(new MoreListAdapter(this, feedbackItems));

		aboutList.setOnItemClickListener(new MoreProductItemListener(this));
		guideList.setOnItemClickListener(new MoreHelpItemListener(this));
		mapList.setOnItemClickListener(new OfflineMapItemClickListener(this));
		versionList.setOnItemClickListener(new MoreVersionItemListener(this));
		feedbackList.setOnItemClickListener(new MoreFeedbackItemListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, Menu.FIRST + 0, Menu.FIRST + 0, "返回");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Id of the lone 返回 item added above.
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
		// Umeng analytics pairs this call with the one in onResume to track the session.
		MobclickAgent.onPause(this);
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
}
