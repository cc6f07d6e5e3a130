/*
 * Static contact page that sets its title bar text, hides the right-hand text, and closes through
 * either the left title-bar text or a single 返回 menu item. It reports pause and resume to Umeng
 * analytics.
 */
package com.quarebex.busticket;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

public class ContactUsActivity extends FinishBaseActivity {

	private TextView titleView;
	private TextView rightText;
	private TextView backButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to run before setContentView, which Android requires for window feature requests.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.contactus);
		this.overridePendingTransition(R.anim.zoom_enter,R.anim.zoom_exit); 
		backButton = (TextView) findViewById(R.id.tv_left);
		rightText = (TextView) findViewById(R.id.tv_right);
		titleView = (TextView) findViewById(R.id.tv_middle);
		titleView.setText("联系我们");
		rightText.setTextColor(Color.TRANSPARENT);
		rightText.setBackgroundColor(0x00FFFFFF);
		// The left text view serves as the back button, and ContactUsCloseListener receives this
		// activity.
		backButton.setClickable(true);
		backButton.setOnClickListener(new ContactUsCloseListener(this));
	}
	
	/**创建底部菜单*/
	public boolean onCreateOptionsMenu(Menu menu)
	{
		menu.add(Menu.NONE, Menu.FIRST, 1, "返回");
		return super.onCreateOptionsMenu(menu);
	}
	
	/**菜单点击事件*/
	public boolean onOptionsItemSelected(MenuItem item)
	{

		if (item.getItemId() == Menu.FIRST) {
			this.finish();
		}else if (item.getItemId() == Menu.FIRST + 1) {
		}
		return super.onOptionsItemSelected(item);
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
