/*
 * Starts a new route search whenever the selected travel mode changes. It resets the countdown and
 * shows the progress dialog. It then builds a start node from the latest location fix and an end
 * node from the activity's destination, and sends the request that matches the chosen radio
 * button. The line overlay is then cleared and refilled from buildRouteLine straight away, without
 * waiting for the search result.
 */
package com.quarebex.baidumap;

import android.widget.RadioGroup;

import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.quarebex.busticket.R;

/**
 * 搜索模式监听器
 * 监听驾车/步行/公交搜索模式的切换，自动触发对应路线规划
 */
class SearchModeListener implements RadioGroup.OnCheckedChangeListener {
    final RoutePlanActivity activity;

    SearchModeListener(RoutePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        activity.countdown = 0;
        activity.progressDialog.show();
        MKPlanNode startNode = new MKPlanNode();
        // Latitude and longitude are scaled by 1e6 and truncated to int microdegrees. destLat and
        // destLon go to GeoPoint unchanged, so they must already be in those units.
        startNode.pt = new GeoPoint(
                (int) (activity.locationData.latitude * 1e6),
                (int) (activity.locationData.longitude * 1e6));
        MKPlanNode endNode = new MKPlanNode();
        endNode.pt = new GeoPoint(activity.destLat,
                activity.destLon);
        switch (checkedId) {
        case R.id.drivingradio:
            // Driving and walking name 成都 as the city for both ends. Transit uses cityName from
            // the latest location fix instead.
            activity.search.drivingSearch("成都", startNode, "成都",
                    endNode);
            break;
        case R.id.transitradio:
            activity.search.transitSearch(activity.cityName,
                    startNode, endNode);
            break;
        case R.id.walkingradio:
            activity.search.walkingSearch("成都", startNode, "成都",
                    endNode);
            break;
        // An unmatched id starts no search, yet the dialog shown above is not cancelled here, and
        // the overlay below is still rebuilt.
        default:
            break;
        }
        activity.graphicsOverlay.removeAll();
        activity.graphicsOverlay.setData(activity.buildRouteLine());
    }
}
