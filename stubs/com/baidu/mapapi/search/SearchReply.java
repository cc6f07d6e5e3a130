/*
 * Always reports error 0, while the Baidu SDK passes a nonzero code when a search fails.
 */
package com.baidu.mapapi.search;

/**
 * Delivers one search result; exactly one of the three results is set.
 */
class SearchReply implements Runnable {
	final MKSearchListener listener;
	final MKDrivingRouteResult driving;
	final MKTransitRouteResult transit;
	final MKWalkingRouteResult walking;

	SearchReply(MKSearchListener listener, MKDrivingRouteResult driving,
			MKTransitRouteResult transit, MKWalkingRouteResult walking) {
		this.listener = listener;
		this.driving = driving;
		this.transit = transit;
		this.walking = walking;
	}

	@Override
	public void run() {
		if (listener == null) {
			return;
		}
		if (driving != null) {
			listener.onGetDrivingRouteResult(driving, 0);
		} else if (transit != null) {
			listener.onGetTransitRouteResult(transit, 0);
		} else {
			listener.onGetWalkingRouteResult(walking, 0);
		}
	}
}
