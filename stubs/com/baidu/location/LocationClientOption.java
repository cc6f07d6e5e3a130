package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's LocationClientOption, written from the app's calls.
 * LocationClient reads openGps (off: the GPS provider is skipped), addrType ("all": geocode the
 * address) and scanSpan (ms between fixes after start(); 0: one fix).
 */
public class LocationClientOption {
	boolean openGps;
	String addrType = "";
	String coorType;
	int scanSpan;
	boolean cacheDisabled;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void disableCache(boolean disabled) {
		this.cacheDisabled = disabled;
	}
}
