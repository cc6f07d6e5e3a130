package com.baidu.mapapi.search;

/**
 * Stand-in for the Baidu map SDK's MKSearchListener, written from the app's calls. MKSearch
 * answers only the driving, transit and walking callbacks.
 */
public interface MKSearchListener {
	void onGetAddrResult(MKAddrInfo info, int error);

	void onGetBusDetailResult(MKBusLineResult result, int error);

	void onGetDrivingRouteResult(MKDrivingRouteResult result, int error);

	void onGetPoiDetailSearchResult(int type, int error);

	void onGetPoiResult(MKPoiResult result, int type, int error);

	void onGetShareUrlResult(MKShareUrlResult result, int type, int error);

	void onGetSuggestionResult(MKSuggestionResult result, int error);

	void onGetTransitRouteResult(MKTransitRouteResult result, int error);

	void onGetWalkingRouteResult(MKWalkingRouteResult result, int error);
}
