/*
 * Item-click handler for MoreActivity's help list: each row position either starts a fixed screen
 * or opens a share chooser, all from that activity.
 */
package com.quarebex.busticket;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * 使用帮助列表点击事件
 */
class MoreHelpItemListener implements OnItemClickListener {
	final MoreActivity activity;

	MoreHelpItemListener(MoreActivity activity) {
		this.activity = activity;
	}

	/**
	 * Positions follow MoreActivity.helpItems: 0 the guide, 1 the feature guide, 2 the share chooser.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent;
		// Positions other than 0 to 2 match no case and do nothing.
		switch (position) {
		case 0:
			intent = new Intent(activity, MoreGuideActivity.class);
			activity.startActivity(intent);
			break;
		case 1:
			intent = new Intent(activity, FunctionGuideActivity.class);
			activity.startActivity(intent);
			break;
		// Builds a plain-text ACTION_SEND intent with subject and body and wraps it in a chooser,
		// so the user picks the sharing app each time.
		case 2:
			intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, "成都汽车票");
			intent.putExtra(Intent.EXTRA_TEXT, "我在用“成都汽车票”查汽车站和买票，很方便，推荐你也试试！");
			activity.startActivity(Intent.createChooser(intent, "分享给好友"));
			break;
		}
	}
}
