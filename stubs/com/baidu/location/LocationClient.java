package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Baidu location SDK's LocationClient, written from the app's calls. A fix is the
 * most recent last known location of the enabled providers (LocationManager), its address from
 * getGeocoder().getFromLocation (admin area, locality, sub-locality, address line 0); no fix gives
 * null. start() delivers a fix on the main looper after FIRST_DELAY ms, then every scan span until
 * stop(); requestLocation() posts one. Tests set the device with shadowOf(locationManager) and the
 * address with shadowOf(client.getGeocoder()).setFromLocation(...), then run the main looper.
 */
public class LocationClient {
	static final int FIRST_DELAY = 1000;
	final Context context;
	final Geocoder geocoder;
	final Handler handler = new Handler(Looper.getMainLooper());
	final ArrayList<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	final LocationTick tick = new LocationTick(this, true);
	LocationClientOption option = new LocationClientOption();
	boolean started;

	public LocationClient(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.geocoder = new Geocoder(this.context, Locale.CHINA);
	}

	public Geocoder getGeocoder() {
		return geocoder;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (!started) {
			started = true;
			handler.postDelayed(tick, FIRST_DELAY);
		}
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(tick);
	}

	public void requestLocation() {
		handler.post(new LocationTick(this, false));
	}

	void deliver(boolean repeat) {
		BDLocation location = locate();
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			listener.onReceiveLocation(location);
		}
		if (repeat && started && option.scanSpan > 0) {
			handler.removeCallbacks(tick);
			handler.postDelayed(tick, option.scanSpan);
		}
	}

	BDLocation locate() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location best = null;
		try {
			for (String provider : manager.getProviders(true)) {
				if (!option.openGps && LocationManager.GPS_PROVIDER.equals(provider)) {
					continue;
				}
				Location l = manager.getLastKnownLocation(provider);
				if (l != null && (best == null || l.getTime() > best.getTime())) {
					best = l;
				}
			}
		} catch (SecurityException e) {
			return null;
		}
		if (best == null) {
			return null;
		}
		BDLocation location = new BDLocation();
		location.latitude = best.getLatitude();
		location.longitude = best.getLongitude();
		location.radius = best.getAccuracy();
		location.derect = best.getBearing();
		if ("all".equals(option.addrType)) {
			try {
				List<Address> addresses = geocoder.getFromLocation(best.getLatitude(), best.getLongitude(), 1);
				if (addresses != null && !addresses.isEmpty()) {
					Address a = addresses.get(0);
					location.province = a.getAdminArea();
					location.city = a.getLocality();
					location.district = a.getSubLocality();
					location.addrStr = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
				}
			} catch (IOException e) {
				// No address: the fix keeps its coordinates only.
			} catch (IllegalArgumentException e) {
				// No address: the fix keeps its coordinates only.
			}
		}
		return location;
	}
}
