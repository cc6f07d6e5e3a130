package com.baidu.mapapi.search;

/**
 * Stand-in for the Baidu map SDK's MKTransitRouteResult, written from the app's calls: the plans
 * MKSearch computed, the start node and a taxi price in yuan (0 when none).
 */
public class MKTransitRouteResult {
	final MKPlanNode start;
	final MKTransitRoutePlan plan;
	final int taxiPrice;

	MKTransitRouteResult(MKPlanNode start, MKTransitRoutePlan plan, int taxiPrice) {
		this.start = start;
		this.plan = plan;
		this.taxiPrice = taxiPrice;
	}

	public int getNumPlan() {
		return 1;
	}

	public MKTransitRoutePlan getPlan(int i) {
		return plan;
	}

	public MKPlanNode getStart() {
		return start;
	}

	public int getTaxiPrice() {
		return taxiPrice;
	}
}
