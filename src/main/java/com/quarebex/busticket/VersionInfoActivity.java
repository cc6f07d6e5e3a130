/*
 * Shows the installed app's version name as "V " plus versionName (for example, "V 2.3" for
 * versionName 2.3) under a 版本信息 title. The back label is handled by VersionInfoCloseListener, and
 * the 返回 menu item finishes the screen. Umeng analytics hears of each pause and resume.
 */
package com.quarebex.busticket;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

public class VersionInfoActivity extends FinishBaseActivity{
	private TextView backButton;
	private TextView rightText;
	private TextView titleText;
	private TextView versionText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 设置窗口无标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Comes after requestWindowFeature, which must precede it.
		this.setContentView(R.layout.version_info);
		// 设置界面转换动画
		this.overridePendingTransition(R.anim.activity_left_to_final, R.anim.activity_final_to_right);
		
		// 获取头部组件
		backButton = (TextView) this.findViewById(R.id.left_button);
		rightText = (TextView) this.findViewById(R.id.right_text);
		titleText = (TextView) this.findViewById(R.id.title);
		versionText = (TextView) this.findViewById(R.id.version_number_text);
		
		titleText.setText("版本信息");
		rightText.setTextColor(Color.TRANSPARENT);
		// 0x00FFFFFF has alpha 00, so with transparent text the right label shows nothing.
		rightText.setBackgroundColor(0x00FFFFFF);
		backButton.setClickable(true);
		backButton.setOnClickListener(new VersionInfoCloseListener(this));
		
		
		// If the lookup throws, the exception is dropped and versionText keeps whatever text the
		// layout gave it.
		try {
			// 获取版本
			//获取packageManager的实例
			PackageManager packageManager = getPackageManager();
			//getPackageName()是当前应用的包名
			PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
			String version = packInfo.versionName;
			versionText.setText("V " + version);
		} catch (Exception e) {
		}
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
		// Paired with onResume for Umeng session tracking.
		MobclickAgent.onPause(this);
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
