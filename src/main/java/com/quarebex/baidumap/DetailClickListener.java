/*
 * Click listener that opens the route detail dialog of its RoutePlanActivity through
 * showRouteDetail on every click.
 */
package com.quarebex.baidumap;

import android.view.View;

class DetailClickListener implements View.OnClickListener 
{
	/**
	 * 外部Activity
	 */
	final RoutePlanActivity activity;

	DetailClickListener(RoutePlanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showRouteDetail();
	}

}
