/*
 * Calls the clock's updateFormat on each observed change. Its Handler binds to the constructing
 * thread, which must have a Looper.
 */
package com.quarebex.weather.utils;

import android.database.ContentObserver;
import android.os.Handler;

class ClockObserver extends ContentObserver {
	final MyDigitalClock clock;

	public ClockObserver(MyDigitalClock clock) {
		super(new Handler());
		this.clock = clock;
	}

	public void onChange(boolean selfChange) {
		clock.updateFormat();
	}

}
