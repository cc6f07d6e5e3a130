/*
 * Weather screen for the saved city. onCreate takes one of three paths: with no saved city code it
 * opens SetCityActivity for a result, with an unexpired cache in "store_weather" it calls
 * showCachedWeather, otherwise loadWeather requests the forecast and the live temperature pages
 * through HttpHelper, whose callbacks are given this activity. The static getWeatherIcon maps a
 * weather text to an icon, and saveCityTemp keeps one temperature per city.
 */
package com.quarebex.weather.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarebex.busticket.FinishBaseActivity;
import com.quarebex.busticket.R;
import com.quarebex.weather.utils.HttpHelper;
import com.quarebex.weather.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 出行天气：今天和后两天的天气，两小时内的缓存直接显示
 */
public class MainActivity extends FinishBaseActivity {

	/** 1：从主界面打开，离开时回到主界面 */
	int launchSource;
	/** 1：手动刷新，不显示进度框 */
	int refreshFlag;
	TextView limitText;
	TextView updateTimeText;

	/** 天气关键字按先后匹配：雷阵雨先于阵雨，雨夹雪先于雨和雪 */
	private static final String[] ICON_KEYS = { "雷", "雨夹雪", "冻雨", "阵雨", "暴雨", "大雨", "中雨", "雨",
			"阵雪", "暴雪", "大雪", "中雪", "雪", "雾", "霾", "沙", "尘", "多云", "阴", "晴" };
	/**
	 * ICONS[i] is the icon for ICON_KEYS[i], so both arrays must keep the same length and order;
	 * several keys share one icon, for example 暴雨 and 大雨.
	 */
	private static final int[] ICONS = { R.drawable.weathericon_condition_05,
			R.drawable.weathericon_condition_06, R.drawable.weathericon_condition_15,
			R.drawable.weathericon_condition_04, R.drawable.weathericon_condition_09,
			R.drawable.weathericon_condition_09, R.drawable.weathericon_condition_08,
			R.drawable.weathericon_condition_07, R.drawable.weathericon_condition_10,
			R.drawable.weathericon_condition_13, R.drawable.weathericon_condition_13,
			R.drawable.weathericon_condition_12, R.drawable.weathericon_condition_11,
			R.drawable.weathericon_condition_14, R.drawable.weathericon_condition_14,
			R.drawable.weathericon_condition_16, R.drawable.weathericon_condition_16,
			R.drawable.weathericon_condition_02, R.drawable.weathericon_condition_03,
			R.drawable.weathericon_condition_01 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.main_weather);
		this.overridePendingTransition(R.anim.activity_left_to_final, R.anim.activity_final_to_right);
		// Read from the "example_id" extra; 0 when the intent has none.
		launchSource = getIntent().getIntExtra("example_id", 0);

		TextView backButton = (TextView) findViewById(R.id.left_button);
		TextView rightText = (TextView) findViewById(R.id.right_text);
		TextView titleText = (TextView) findViewById(R.id.title);
		titleText.setText("出行天气");
		// The right header text is hidden by making both text and background transparent, so it
		// still takes up its space.
		rightText.setTextColor(Color.TRANSPARENT);
		rightText.setBackgroundColor(0x00FFFFFF);
		backButton.setOnClickListener(new ExitToTicketListener(this));

		limitText = (TextView) findViewById(R.id.xianxingweihao);
		updateTimeText = (TextView) findViewById(R.id.text_updateTime);
		findViewById(R.id.city).setOnClickListener(new CityPickClickListener(this));
		findViewById(R.id.btn_location).setOnClickListener(new CityPickButtonListener(this));
		Button refreshButton = (Button) findViewById(R.id.button_refresh);
		refreshButton.setOnClickListener(new RefreshClickListener(this, refreshButton));

		// An empty string stands for no saved city, which the isEmpty check catches.
		String cityCode = getSharedPreferences("city_code", Context.MODE_PRIVATE).getString("code", "");
		SharedPreferences storeWeatherPrefs = getSharedPreferences("store_weather", Context.MODE_PRIVATE);
		if (StringUtils.isEmpty(cityCode)) {
			// Request code 0 is the one onActivityResult checks before loading.
			startActivityForResult(new Intent(this, SetCityActivity.class), 0);
		} else if (storeWeatherPrefs.getLong("validTime", 0) > System.currentTimeMillis()) {
			showCachedWeather(storeWeatherPrefs);
		} else {
			loadWeather(cityCode);
		}
	}

	/** 城市选择界面已把选中的城市存入"city_code" */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String cityCode = getSharedPreferences("city_code", Context.MODE_PRIVATE).getString("code", "");
		// The code is read back from preferences rather than from data, because LoadWeatherThread
		// stores it there and sends no extras; a cancelled pick or an empty code loads nothing.
		if (requestCode == 0 && resultCode == RESULT_OK && !StringUtils.isEmpty(cityCode)) {
			loadWeather(cityCode);
		}
	}

	/** 天气服务的地址：设置"settings"/"weather_url"，没有时取R.string.weather_url */
	static String weatherUrl(Context context) {
		return context.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("weather_url",
				context.getString(R.string.weather_url));
	}

	void loadWeather(String cityCode) {
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage("正在加载天气...");
		HttpHelper httpHelper = new HttpHelper(this);
		String url = weatherUrl(this);
		// Example: with base u and code c, the forecast comes from u + c + ".html" and the live
		// temperature from u + "sk/" + c + ".html"; only the forecast callback gets the dialog and
		// the code.
		httpHelper.load(url + cityCode + ".html", new WeatherResponseCallback(this, dialog, cityCode));
		httpHelper.load(url + "sk/" + cityCode + ".html", new TempResponseCallback(this));
	}

	void showCachedWeather(SharedPreferences prefs) {
		setText(R.id.city, prefs.getString("city", ""));
		setText(R.id.temp, "（" + prefs.getString("temp1", "") + "）");
		setText(R.id.weather_text, prefs.getString("weather1", ""));
		setText(R.id.wind, prefs.getString("wind1", ""));
		setText(R.id.infor, prefs.getString("index_d", ""));
		setText(R.id.weather_text1, prefs.getString("weather2", ""));
		setText(R.id.temp1, prefs.getString("temp2", ""));
		setText(R.id.wind1, prefs.getString("wind2", ""));
		setText(R.id.weather_text2, prefs.getString("weather3", ""));
		setText(R.id.temp2, prefs.getString("temp3", ""));
		setText(R.id.wind2, prefs.getString("wind3", ""));
		((ImageView) findViewById(R.id.photo)).setImageResource(prefs.getInt("img_title1", 0));
		((ImageView) findViewById(R.id.photo1)).setImageResource(prefs.getInt("img_title2", 0));
		((ImageView) findViewById(R.id.photo2)).setImageResource(prefs.getInt("img_title3", 0));
		String tempNow = prefs.getString("tempNow", "");
		// Both a stored 暂无实况 and an empty value show 暂无实况, so the ℃ unit is only added to a real
		// reading.
		if (tempNow.equals("") || tempNow.equals("暂无实况")) {
			setText(R.id.tempNow, "暂无实况");
		} else {
			setText(R.id.tempNow, tempNow + "℃");
		}
		updateTimeText.setText(prefs.getString("updateTime", ""));
	}

	private void setText(int id, String text) {
		((TextView) findViewById(id)).setText(text);
	}

	/** 各城市最近一次的温度，按城市代码存 */
	void saveCityTemp(String cityCode, String temp) {
		// The city code itself is the key, so each city keeps only its latest temperature.
		getSharedPreferences("city_temp", Context.MODE_PRIVATE).edit().putString(cityCode, temp).commit();
	}

	/** 天气图标的资源id，未知天气给默认图标 */
	static int getWeatherIcon(String title) {
		// A null title ends the loop at once and gets the default icon. Keys are tried in order,
		// so 雷阵雨 hits 雷 at index 0, 小雨 passes the specific rain keys and hits 雨 at index 7, and
		// 多云转晴 hits 多云 before 晴.
		for (int i = 0; title != null && i < ICON_KEYS.length; i++) {
			if (title.contains(ICON_KEYS[i])) {
				return ICONS[i];
			}
		}
		// Reached when no key occurs in the title.
		return R.drawable.weathericon_condition_17;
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
