/*
 * Sets the clock text once a second and reschedules itself. Setting tickerStopped ends the chain
 * at the next run.
 */
package com.quarebex.weather.utils;

import android.os.SystemClock;
import android.text.format.DateFormat;

// 秒走动
class ClockTicker implements Runnable {
	final MyDigitalClock clock;

	ClockTicker(MyDigitalClock clock) {
		this.clock = clock;
	}

	public void run() {
		if (clock.tickerStopped) {
			return;
		}
		clock.calendar.setTimeInMillis(System.currentTimeMillis());

		clock.setText(DateFormat.format(clock.format, clock.calendar));
		// 重绘
		clock.invalidate();

		long now = SystemClock.uptimeMillis();
		// Aligns to the next whole second of uptime. For example, at 12,340 ms the next run is at
		// 13,000.
		long next = now + (1000 - now % 1000);
		clock.handler.postAtTime(clock.ticker, next);
	}
}
