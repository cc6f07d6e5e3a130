package com.quarebex.busticket;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;

import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

/**
 * Splash screen. After a short delay StartTimerTask opens the guide on the first start and the
 * main screen afterwards.
 */
public class StartActivity extends FinishBaseActivity{

	/** "1" once the guide has been shown; read from "onelogin" under "key". */
	String launchFlag;
	SharedPreferences preferences;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.start);
		this.overridePendingTransition(R.anim.activity_left_to_final, R.anim.activity_final_to_right);

		preferences = getSharedPreferences("onelogin", MODE_PRIVATE);
		launchFlag = preferences.getString("key", null);

		new Timer().schedule(new StartTimerTask(this), 2000);
	}

	void saveLaunchFlag(){
		preferences.edit().putString("key", "1").commit();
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
