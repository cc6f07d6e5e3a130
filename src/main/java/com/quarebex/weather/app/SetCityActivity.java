/*
 * City picker for the weather screen. onCreate builds the header, a one-row list handled by
 * LocateItemClickListener, and a location client that is configured but not started here; the city
 * data is read by LoadDatabaseTask on its own thread, and AdapterHandler fills the expandable list
 * once it is ready. The location client is stopped in onDestroy.
 */
package com.quarebex.weather.app;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.quarebex.busticket.FinishBaseActivity;
import com.quarebex.busticket.R;
import com.quarebex.weather.adapter.FilterableExpandableAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择城市：按省份展开的城市列表、城市名过滤和定位当前城市
 */
public class SetCityActivity extends FinishBaseActivity {
	String[] provinces;
	// cities and cityCodes are parallel: the same two indices give a city's name and its code.
	String[][] cities;
	String[][] cityCodes;

	FilterableExpandableAdapter cityAdapter;
	ExpandableListView cityListView;

	LocationClient locationClient;
	TextView locationText;
	Map selectedRegion = new HashMap();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.set_city);
		this.overridePendingTransition(R.anim.activity_left_to_final, R.anim.activity_final_to_right);

		TextView closeButton = (TextView) findViewById(R.id.left_button);
		TextView moreText = (TextView) findViewById(R.id.right_text);
		TextView titleText = (TextView) findViewById(R.id.title);
		titleText.setText("选择城市");
		closeButton.setOnClickListener(new CloseClickListener(this));
		moreText.setOnClickListener(new MoreClickListener(this));

		// 定位当前城市（一行的列表）
		ListView locateList = (ListView) findViewById(R.id.gps_view);
		locateList.setAdapter(new ArrayAdapter<String>(this, R.layout.gps, R.id.location_text,
				new String[] { "点击定位当前城市" }));
		locateList.setOnItemClickListener(new LocateItemClickListener(this));

		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(new LocationReceiver(this));
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// "all" asks for address details with each fix, and bd09ll asks for Baidu's own latitude
		// and longitude coordinates.
		option.setAddrType("all");
		option.setCoorType("bd09ll");
		locationClient.setLocOption(option);

		// 在后台读取城市数据库，读完后由 AdapterHandler 填充列表
		cityListView = (ExpandableListView) findViewById(R.id.provinceList);
		// ProgressDialog.show both builds and shows the dialog, and it is up before the thread
		// starts, so it covers the whole load.
		ProgressDialog dialog = showProgressDialog("", "正在加载城市列表...");
		// Reading the database on a separate thread keeps the UI thread free while the list loads.
		new Thread(new LoadDatabaseTask(this, new AdapterHandler(this), dialog)).start();
	}

	ProgressDialog showProgressDialog(String title, String message) {
		return ProgressDialog.show(this, title, message);
	}

	@Override
	protected void onDestroy() {
		// Stopping in onDestroy rather than onPause leaves location running while the screen is
		// only paused.
		locationClient.stop();
		super.onDestroy();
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
