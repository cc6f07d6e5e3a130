/*
 * A TextView clock that runs only while attached to a window. Attaching registers a ClockObserver
 * on the system 12/24-hour setting and starts the ClockTicker; detaching stops the ticker and
 * unregisters the observer. Both helpers are built with this view, and the fields they may use are
 * left package-visible.
 */
package com.quarebex.weather.utils;

import android.content.Context;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;

/**
 * 数字时钟：贴到窗口后每秒走一次（ClockTicker），系统12/24小时制改变时换格式（ClockObserver）
 */
public class MyDigitalClock extends TextView {
	Calendar calendar = Calendar.getInstance();
	String format;
	Handler handler = new Handler();
	Runnable ticker = new ClockTicker(this);
	boolean tickerStopped = true;
	private ClockObserver observer;

	public MyDigitalClock(Context context) {
		super(context);
		updateFormat();
	}

	public MyDigitalClock(Context context, AttributeSet attrs) {
		super(context, attrs);
		updateFormat();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		observer = new ClockObserver(this);
		getContext().getContentResolver().registerContentObserver(
				Settings.System.getUriFor(Settings.System.TIME_12_24), true, observer);
		tickerStopped = false;
		// Run directly rather than posted, so the first tick happens during attach.
		ticker.run();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		tickerStopped = true;
		handler.removeCallbacks(ticker);
		getContext().getContentResolver().unregisterContentObserver(observer);
	}

	void updateFormat() {
		// For example 20:05:09 in 24-hour mode and 8:05:09 PM otherwise.
		format = DateFormat.is24HourFormat(getContext()) ? "HH:mm:ss" : "h:mm:ss aa";
	}
}
