/*
 * Turns a tap on a city in the expandable list into a weather load. The adapter gives the city
 * name, the name is looked up in the local database for its code, a progress dialog is shown, and
 * a LoadWeatherThread is started with the code and dialog.
 */
package com.quarebex.weather.app;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.ExpandableListView;

import com.quarebex.weather.utils.DbHelper;

/**
 *  城市列表子项的点击事件
 * 
 */
class ChildClickListener implements ExpandableListView.OnChildClickListener {
	final AdapterHandler handler;

	ChildClickListener(AdapterHandler handler) {
		this.handler = handler;
	}

	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

		String cityName = (String) handler.activity.cityAdapter.getChild(groupPosition, childPosition);
		String cityCode = new DbHelper(handler.activity, "db_weather.db").getCityCode(cityName);
		ProgressDialog dialog = handler.activity.showProgressDialog("", "正在加载天气...");
		new LoadWeatherThread(handler.activity, cityCode, dialog).start();
		// Returning false leaves the click unconsumed for the list's own handling.
		return false;
	}
}
