package com.baidu.mapapi.search;

/**
 * Stand-in for the Baidu map SDK's MKWalkingRouteResult, written from the app's calls: the plans MKSearch
 * computed, the start node and a taxi price in yuan (0 when none).
 */
public class MKWalkingRouteResult {
	final MKPlanNode start;
	final MKRoutePlan plan;
	final int taxiPrice;

	MKWalkingRouteResult(MKPlanNode start, MKRoutePlan plan, int taxiPrice) {
		this.start = start;
		this.plan = plan;
		this.taxiPrice = taxiPrice;
	}

	public int getNumPlan() {
		return 1;
	}

	public MKRoutePlan getPlan(int i) {
		return plan;
	}

	public MKPlanNode getStart() {
		return start;
	}

	public int getTaxiPrice() {
		return taxiPrice;
	}
}
