/*
 * Whenever any message arrives, builds the city list adapter from the activity's provinces and
 * cities, sets it on the list view and attaches a child-click listener. Both arrays must be filled
 * before the message is sent.
 */
package com.quarebex.weather.app;

import android.os.Handler;
import android.os.Message;

import com.quarebex.weather.adapter.FilterableExpandableAdapter;

/**
 *  初始化Adapter的Handler
 * 
 */
class AdapterHandler extends Handler {
	final SetCityActivity activity;

	AdapterHandler(SetCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.cityAdapter = new FilterableExpandableAdapter(activity, activity.cityListView, activity.provinces, activity.cities);
		activity.cityListView.setAdapter(activity.cityAdapter);

		// 为列表绑定点击事件
		activity.cityListView.setOnChildClickListener(new ChildClickListener(this));
	}
}
