/*
 * Background thread run once per chosen city: it stores the code, closes the progress dialog, then
 * ends SetCityActivity with RESULT_OK.
 */
package com.quarebex.weather.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存选中的城市编码并回到天气界面；天气界面在 onActivityResult（请求码0）中加载该城市的天气
 */
class LoadWeatherThread extends Thread {
	final SetCityActivity activity;
	private final String cityCode;
	private final ProgressDialog dialog;

	LoadWeatherThread(SetCityActivity activity, String cityCode, ProgressDialog dialog) {
		this.activity = activity;
		this.cityCode = cityCode;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		SharedPreferences.Editor edit = activity.getSharedPreferences("city_code", Context.MODE_PRIVATE).edit();
		edit.putString("code", cityCode);
		// commit writes synchronously, so the new code is stored before the result reaches the
		// weather screen, which reads it from these preferences.
		edit.commit();
		dialog.dismiss();
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
