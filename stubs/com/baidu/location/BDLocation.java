package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocation, written from the app's calls: a fix in
 * degrees, radius (accuracy) in metres, direction (bearing) in degrees, and the geocoded address
 * (null parts when none).
 */
public class BDLocation {
	double latitude;
	double longitude;
	float radius;
	float derect;
	String province;
	String city;
	String district;
	String addrStr;

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}

	public float getDerect() {
		return derect;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getAddrStr() {
		return addrStr;
	}
}
