/*
 * Keeps the manager, the widget ids and the views, so the shared RemoteViews can be sent again
 * once the request ends.
 */
package com.quarebex.weather.app;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.RemoteViews;

/**
 * Pushes the views WeatherWidgetCallback filled to the widgets once the request is over.
 */
class WidgetUpdateCallback extends WeatherWidgetCallback {

	private final RemoteViews views;
	private final AppWidgetManager appWidgetManager;
	private final int[] appWidgetIds;

	WidgetUpdateCallback(Context context, RemoteViews views, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// The same RemoteViews object goes to the base class and is also kept here, so whatever
		// the base class sets on it is what gets pushed.
		super(context, views);
		this.views = views;
		this.appWidgetManager = appWidgetManager;
		this.appWidgetIds = appWidgetIds;
	}

	@Override
	public void onFinish() {
		super.onFinish();
		appWidgetManager.updateAppWidget(appWidgetIds, views);
	}
}
