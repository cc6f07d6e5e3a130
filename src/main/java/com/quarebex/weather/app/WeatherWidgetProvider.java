/*
 * Draws the home-screen weather widget. Each update builds the widget layout, makes a tap on its
 * root open MainActivity, and pushes it to all the given ids. When a city code has been saved, it
 * then loads that city's weather page and hands the same RemoteViews to WidgetUpdateCallback,
 * which pushes them again when the request finishes.
 */
package com.quarebex.weather.app;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.quarebex.busticket.R;
import com.quarebex.weather.utils.HttpHelper;
import com.quarebex.weather.utils.StringUtils;

/**
 * 桌面天气小部件：点击打开出行天气，有已选城市时加载天气
 */
public class WeatherWidgetProvider extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
		Intent intent = new Intent(context, MainActivity.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
		views.setOnClickPendingIntent(R.id.weather_rootLayout, pendingIntent);
		// Pushed before any load, so the widget opens the app even when no city has been saved.
		appWidgetManager.updateAppWidget(appWidgetIds, views);

		String cityCode = context.getSharedPreferences("city_code", Context.MODE_PRIVATE).getString("code", "");
		if (!StringUtils.isEmpty(cityCode)) {
			new HttpHelper(context).load(MainActivity.weatherUrl(context) + cityCode + ".html",
					new WidgetUpdateCallback(context, views, appWidgetManager, appWidgetIds));
		}
	}
}
