package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.utils.DistanceUtil;

/**
 * Stand-in for the Baidu map SDK's MKSearch (route planning is Baidu's server), written from the
 * app's calls. Each search answers the listener on the main looper (posted) with one plan from
 * start to end: its distance the great-circle distance, its time at a plain speed (driving
 * 40 km/h, transit 20 km/h, walking 5 km/h), its steps the start and the end. Driving and transit
 * results carry a taxi price (8 yuan up to 2 km, then 1.9 yuan a km); walking results carry 0.
 * Transit plans ride line LINE.
 */
public class MKSearch {
	static final String LINE = "1路";
	final Handler handler = new Handler(Looper.getMainLooper());
	MKSearchListener listener;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		int distance = (int) DistanceUtil.getDistance(start.pt, end.pt);
		MKRoutePlan plan = new MKRoutePlan(route(start, end), (int) (distance * 3600L / 40000), distance);
		handler.post(new SearchReply(listener,
				new MKDrivingRouteResult(start, plan, taxiPrice(distance)), null, null));
		return 0;
	}

	public int walkingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		int distance = (int) DistanceUtil.getDistance(start.pt, end.pt);
		MKRoutePlan plan = new MKRoutePlan(route(start, end), (int) (distance * 3600L / 5000), distance);
		handler.post(new SearchReply(listener, null, null,
				new MKWalkingRouteResult(start, plan, 0)));
		return 0;
	}

	public int transitSearch(String city, MKPlanNode start, MKPlanNode end) {
		int distance = (int) DistanceUtil.getDistance(start.pt, end.pt);
		MKTransitRoutePlan plan = new MKTransitRoutePlan(start.pt, end.pt, LINE,
				(int) (distance * 3600L / 20000), distance);
		handler.post(new SearchReply(listener, null,
				new MKTransitRouteResult(start, plan, taxiPrice(distance)), null));
		return 0;
	}

	static MKRoute route(MKPlanNode start, MKPlanNode end) {
		MKRoute route = new MKRoute();
		route.steps.add(new MKStep(start.pt, "从起点出发"));
		route.steps.add(new MKStep(end.pt, "到达终点"));
		return route;
	}

	static int taxiPrice(int distance) {
		if (distance <= 2000) {
			return 8;
		}
		return 8 + (int) Math.round((distance - 2000) * 1.9 / 1000);
	}
}
