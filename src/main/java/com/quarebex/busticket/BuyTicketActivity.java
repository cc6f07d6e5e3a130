/*
 * Ticket-purchase screen: onCreate inflates the layout, titles the header and binds three click
 * handlers, one closing the screen, one on the right header text and one on the online-ticket
 * entry; onPause and onResume report the screen to the analytics agent.
 */
package com.quarebex.busticket;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

/**
 * 购票页面，唯一的入口打开网上售票（WapBrowserActivity 的 product_id 2）
 */
public class BuyTicketActivity extends FinishBaseActivity{
	private TextView backButton;
	private TextView rightText;
	private TextView titleText;
	private TextView onlineTicketEntry;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, otherwise Android
		// throws, so this call has to stay above it.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.buyticket);
		this.overridePendingTransition(R.anim.activity_left_to_final, R.anim.activity_final_to_right);

		// 获取头部组件
		backButton = (TextView) this.findViewById(R.id.left_button);
		rightText = (TextView) this.findViewById(R.id.right_text);
		titleText = (TextView) this.findViewById(R.id.title);
		onlineTicketEntry = (TextView) this.findViewById(R.id.btn_dingpiao);

		titleText.setText("购票");
		backButton.setClickable(true);
		backButton.setOnClickListener(new BuyTicketCloseListener(this));
		rightText.setClickable(true);
		rightText.setOnClickListener(new BuyTicketMoreClickListener(this));
		// The entry has no explicit setClickable because setOnClickListener already makes a view
		// clickable.
		onlineTicketEntry.setOnClickListener(new BuyTicketOnlineClickListener(this));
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
