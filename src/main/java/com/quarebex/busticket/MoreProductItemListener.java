/*
 * Opens WapBrowserActivity from the More screen's product list for positions 0 and 1, passing the
 * tapped position as "product_id". Any other position does nothing.
 */
package com.quarebex.busticket;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * 应用平台点击事件
 *
 */
class MoreProductItemListener implements OnItemClickListener{
	final MoreActivity activity;
	
	MoreProductItemListener(MoreActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = null;
		// Both cases build the same intent and differ only in the "product_id" value.
		switch (position) {
		case 0:
			intent = new Intent();
			intent.putExtra("product_id", 0);
			intent.setClass(activity, WapBrowserActivity.class);
			activity.startActivity(intent);
			break;
		case 1: 
			intent = new Intent();
			intent.putExtra("product_id", 1);
			intent.setClass(activity, WapBrowserActivity.class);
			activity.startActivity(intent);
			break;
		}
	}

}
