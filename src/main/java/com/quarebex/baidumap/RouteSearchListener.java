/*
 * Handles Baidu MKSearch results for driving, transit and walking searches, and leaves the other
 * callbacks empty. For each successful result it first picks one plan by taking a per-mode search
 * counter modulo the plan count. It then rebuilds the map overlays in a fixed order, zooms to the
 * route and moves to the start. Finally it fills the hint panel with formatted time and distance
 * and posts message 1 to countdownHandler one second later. Error code 4 returns without touching
 * anything. Any other failure cancels the progress dialog and shows a not-found toast. routeType,
 * stepIndex, route or transitOverlay, and the step buttons are all written to the activity.
 */
package com.quarebex.baidumap;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.quarebex.busticket.R;

/**
 * MKSearch回调：处理驾车、公交和步行路线搜索结果
 * 包含路线绘制、信息提示显示及导航步骤初始化
 */
class RouteSearchListener implements MKSearchListener {
    final RoutePlanActivity activity;

    RouteSearchListener(RoutePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetAddrResult(MKAddrInfo info, int arg1) {}

    @Override
    public void onGetBusDetailResult(MKBusLineResult result, int iError) {}

    // ==================== 驾车路线回调 ====================
    @Override
    public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
        // 错误码4时不做任何处理
        if (error == 4) {
            // The progress dialog is not cancelled on this path, and the previous route stays on
            // the map.
            return;
        } else if (error == 0 && res != null) {
            // Old route state and the step buttons are reset before the new plan is built, and
            // they are shown again only after the route is set.
            activity.progressDialog.cancel();
            activity.route = null;
            activity.routeOverlay = null;
            activity.prevStepButton.setVisibility(View.INVISIBLE);
            activity.nextStepButton.setVisibility(View.INVISIBLE);
            // The counter is incremented before it is used as an index. With 3 plans, counts 1, 2,
            // 3, 4 pick plans 1, 2, 0, 1, so repeating a search cycles through the alternatives. A
            // plan count of 0 makes the modulo throw ArithmeticException.
            int planCount = res.getNumPlan();
            activity.drivingSearchCount++;
            // routeType 0 marks driving, and the transit and walking handlers set 1 and 2.
            activity.routeType = 0;
            activity.routeOverlay = new RouteOverlay(activity, activity.mapView);
            // Only the first route of the chosen plan is drawn. The same index is recomputed
            // further down and matches, because the counter does not change within this call.
            activity.routeOverlay.setData(res.getPlan(activity.drivingSearchCount % planCount).getRoute(0));
            activity.routeOverlay.setEnMarker(activity.getResources().getDrawable(
                    R.drawable.flag_logo_02));
            activity.extraPanel.setVisibility(View.GONE);
            activity.infoPanel.setVisibility(View.GONE);

            // 将路线覆盖物添加到地图
            activity.mapView.getOverlays().clear();
            activity.mapView.getOverlays().add(activity.graphicsOverlay);
            activity.mapView.getOverlays().add(activity.routeOverlay);
            activity.mapView.getOverlays().add(activity.markerOverlay);
            activity.mapView.getOverlays().add(activity.compassOverlay);
            activity.showDistanceLabel();
            activity.mapView.refresh();

            // 缩放到路线范围并移动到起点
            activity.mapView.getController().zoomToSpan(
                    activity.routeOverlay.getLatSpanE6(),
                    activity.routeOverlay.getLonSpanE6());
            // zoomToSpan works on the overlay's E6 spans, and animateTo then centres on the
            // result's start point rather than the route's midpoint.
            activity.mapView.getController().animateTo(res.getStart().pt);

            // 初始化导航步骤状态
            activity.route = res.getPlan(activity.drivingSearchCount % planCount).getRoute(0);
            // Driving and walking start stepIndex at -1, while transit starts it at 0.
            activity.stepIndex = -1;
            activity.prevStepButton.setVisibility(View.VISIBLE);
            activity.nextStepButton.setVisibility(View.VISIBLE);

            // 格式化时间、距离和打车费用信息
            String fullInfo = "";
            String timeStr = "";
            int totalSeconds = res.getPlan(activity.drivingSearchCount % planCount).getTime();
            // Durations of 60 seconds or less, including zero or negative values, show as 1分钟.
            // Under an hour the seconds are dropped, so 125 gives 2分钟. Whole hours give 7200 →
            // 2小时. A remainder under 60 seconds is dropped, so 3630 gives 1小时. Otherwise hours and
            // minutes are shown, so 3725 gives 1小时2分钟.
            if (totalSeconds >= 60 && totalSeconds != 60) {
                if (totalSeconds < 3600) {
                    timeStr = ((totalSeconds - totalSeconds % 60) / 60) + "分钟";
                } else if (totalSeconds >= 3600) {
                    if (totalSeconds % 3600 == 0) {
                        timeStr = (totalSeconds / 3600) + "小时";
                    } else if (totalSeconds % 3600 < 60) {
                        timeStr = ((totalSeconds - totalSeconds % 3600) / 3600) + "小时";
                    } else {
                        timeStr = ((totalSeconds - totalSeconds % 3600) / 3600)
                                + "小时"
                                + (((totalSeconds % 3600) - ((totalSeconds % 3600) % 60)) / 60)
                                + "分钟";
                    }
                }
            } else {
                timeStr = "1分钟";
            }

            int totalMeters = res.getPlan(activity.drivingSearchCount % planCount).getDistance();
            String distStr = "";
            // Distances under 1000 m are shown in metres. Larger ones are shown in kilometres with
            // one truncated decimal, so 1050 gives 1.0公里 and 2380 gives 2.3公里.
            if (totalMeters < 1000) {
                distStr = totalMeters + "米";
            } else if (totalMeters % 1000 < 100) {
                distStr = ((totalMeters - totalMeters % 1000) / 1000) + ".0公里";
            } else {
                distStr = ((totalMeters - totalMeters % 1000) / 1000) + "."
                        + (((totalMeters % 1000) - ((totalMeters % 1000) % 100)) / 100) + "公里";
            }

            // A taxi price of 0 leaves out the taxi part of the text.
            if (res.getTaxiPrice() != 0) {
                fullInfo = "最少时间（自驾）"
                        + timeStr
                        + "/"
                        + distStr
                        + "/"
                        + "打车"
                        + res.getTaxiPrice() + "元";
            } else {
                fullInfo = "最少时间（自驾）" + timeStr + "/" + distStr;
            }
            activity.hintView.setText(fullInfo);
            activity.extraPanel.setVisibility(View.VISIBLE);
            // The info panel is shown only when a route was obtained from the chosen plan.
            if (activity.route != null) {
                activity.infoPanel.setVisibility(View.VISIBLE);
            }
            // 1秒后向处理器发送消息1
            Message countdownMsg = activity.countdownHandler
                    .obtainMessage(1);
            activity.countdownHandler.sendMessageDelayed(countdownMsg, 1000);

        } else {
            // This branch covers any code other than 0 and 4, as well as code 0 with a null
            // result. The dialog ends, a toast says nothing was found, and the old overlays stay.
            activity.progressDialog.cancel();
            Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetPoiDetailSearchResult(int type, int error) {}

    @Override
    public void onGetPoiResult(MKPoiResult res, int type, int error) {}

    @Override
    public void onGetShareUrlResult(MKShareUrlResult result, int type, int error) {}

    @Override
    public void onGetSuggestionResult(MKSuggestionResult res, int arg1) {}

    // ==================== 公交路线回调 ====================
    @Override
    public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
        // 错误码4时不做任何处理
        if (error == 4) {
            return;
        } else if (error == 0 && res != null) {
            activity.progressDialog.cancel();
            // Transit keeps its own overlay and counter and never writes activity.route, so route
            // may still hold a driving or walking route from an earlier search.
            activity.transitOverlay = null;
            activity.prevStepButton.setVisibility(View.INVISIBLE);
            activity.nextStepButton.setVisibility(View.INVISIBLE);
            int planCount = res.getNumPlan();
            // This counter cycles plans exactly as the driving counter does, but independently of
            // it.
            activity.transitSearchCount++;
            activity.routeType = 1;
            activity.transitOverlay = new TransitOverlay(activity,
                    activity.mapView);
            // A TransitOverlay takes the whole chosen plan rather than a single route of it.
            activity.transitOverlay.setData(res.getPlan(activity.transitSearchCount % planCount));
            activity.transitOverlay.setEnMarker(activity.getResources().getDrawable(
                    R.drawable.flag_logo_02));
            activity.extraPanel.setVisibility(View.GONE);
            activity.infoPanel.setVisibility(View.GONE);

            // 将路线覆盖物添加到地图
            activity.mapView.getOverlays().clear();
            activity.mapView.getOverlays().add(activity.graphicsOverlay);
            activity.mapView.getOverlays().add(activity.transitOverlay);
            activity.mapView.getOverlays().add(activity.markerOverlay);
            activity.mapView.getOverlays().add(activity.compassOverlay);
            activity.showDistanceLabel();
            activity.mapView.refresh();

            // 缩放到路线范围并移动到起点
            activity.mapView.getController().zoomToSpan(
                    activity.transitOverlay.getLatSpanE6(),
                    activity.transitOverlay.getLonSpanE6());
            activity.mapView.getController().animateTo(res.getStart().pt);

            // 初始化导航步骤状态
            activity.stepIndex = 0;
            activity.prevStepButton.setVisibility(View.VISIBLE);
            activity.nextStepButton.setVisibility(View.VISIBLE);

            // 格式化时间和距离信息
            String fullInfo = "";
            String timeStr = "";
            int totalSeconds = res.getPlan(activity.transitSearchCount % planCount).getTime();
            // The time and distance rules are the same as in the driving handler, so 3725 seconds
            // gives 1小时2分钟 and 2380 m gives 2.3公里.
            if (totalSeconds >= 60 && totalSeconds != 60) {
                if (totalSeconds < 3600) {
                    timeStr = ((totalSeconds - totalSeconds % 60) / 60) + "分钟";
                } else if (totalSeconds >= 3600) {
                    if (totalSeconds % 3600 == 0) {
                        timeStr = (totalSeconds / 3600) + "小时";
                    } else if (totalSeconds % 3600 < 60) {
                        timeStr = ((totalSeconds - totalSeconds % 3600) / 3600) + "小时";
                    } else {
                        timeStr = ((totalSeconds - totalSeconds % 3600) / 3600)
                                + "小时"
                                + (((totalSeconds % 3600) - ((totalSeconds % 3600) % 60)) / 60)
                                + "分钟";
                    }
                }
            } else {
                timeStr = "1分钟";
            }

            int totalMeters = res.getPlan(activity.transitSearchCount % planCount).getDistance();
            String distStr = "";
            if (totalMeters < 1000) {
                distStr = totalMeters + "米";
            } else if (totalMeters % 1000 < 100) {
                distStr = ((totalMeters - totalMeters % 1000) / 1000) + ".0公里";
            } else {
                distStr = ((totalMeters - totalMeters % 1000) / 1000) + "."
                        + (((totalMeters % 1000) - ((totalMeters % 1000) % 100)) / 100) + "公里";
            }

            // planIndex is a 1-based label in which a remainder of 0 maps to planCount. With 3
            // plans the labels run 1, 2, 3 while plans 1, 2, 0 are drawn.
            int planIndex = 0;
            if (activity.transitSearchCount % planCount == 0) {
                planIndex = planCount;
            } else {
                planIndex = activity.transitSearchCount % planCount;
            }

            if (res.getTaxiPrice() != 0) {
                String taxiCost = res.getTaxiPrice() + "元";
                // The chosen plan's content text is placed inside the parentheses after 公交 and
                // before the time and distance.
                fullInfo = "方案" + planIndex + "（公交"
                        + res.getPlan(activity.transitSearchCount % planCount).getContent() + "）"
                        + timeStr + "/" + distStr + "/" + "打车" + taxiCost;
            } else {
                fullInfo = "方案" + planIndex + "（公交"
                        + res.getPlan(activity.transitSearchCount % planCount).getContent() + "）"
                        + timeStr + "/" + distStr;
            }

            activity.hintView.setText(fullInfo);
            activity.extraPanel.setVisibility(View.VISIBLE);
            // transitOverlay was created earlier in this call, so the info panel is shown on every
            // successful transit result.
            if (activity.transitOverlay != null) {
                activity.infoPanel.setVisibility(View.VISIBLE);
            }
            // 1秒后向处理器发送消息1
            Message countdownMsg = activity.countdownHandler
                    .obtainMessage(1);
            activity.countdownHandler.sendMessageDelayed(countdownMsg, 1000);

        } else {
            // Failure handling matches the driving handler: the dialog ends, a toast appears, and
            // nothing on the map is cleared.
            activity.progressDialog.cancel();
            Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        }
    }

    // ==================== 步行路线回调 ====================
    @Override
    public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
        // 错误码4时不做任何处理
        if (error == 4) {
            return;
        } else if (error == 0 && res != null) {
            activity.progressDialog.cancel();
            // Walking resets route and routeOverlay just as driving does, and shares those fields
            // with it, so the two modes replace each other's route.
            activity.route = null;
            activity.routeOverlay = null;
            activity.prevStepButton.setVisibility(View.INVISIBLE);
            activity.nextStepButton.setVisibility(View.INVISIBLE);
            int planCount = res.getNumPlan();
            // The walking counter is separate, so with 2 plans successive walking results
            // alternate between plans 1 and 0 whatever driving has shown.
            activity.walkingSearchCount++;
            // routeType 2 marks a walking route.
            activity.routeType = 2;
            activity.routeOverlay = new RouteOverlay(activity, activity.mapView);
            activity.routeOverlay.setData(res.getPlan(activity.walkingSearchCount % planCount).getRoute(0));
            activity.routeOverlay.setEnMarker(activity.getResources().getDrawable(
                    R.drawable.flag_logo_02));
            activity.extraPanel.setVisibility(View.GONE);
            activity.infoPanel.setVisibility(View.GONE);

            // 将路线覆盖物添加到地图
            activity.mapView.getOverlays().clear();
            activity.mapView.getOverlays().add(activity.graphicsOverlay);
            activity.mapView.getOverlays().add(activity.routeOverlay);
            activity.mapView.getOverlays().add(activity.markerOverlay);
            activity.mapView.getOverlays().add(activity.compassOverlay);
            activity.showDistanceLabel();
            activity.mapView.refresh();

            // 缩放到路线范围并移动到起点
            activity.mapView.getController().zoomToSpan(
                    activity.routeOverlay.getLatSpanE6(),
                    activity.routeOverlay.getLonSpanE6());
            activity.mapView.getController().animateTo(res.getStart().pt);

            // 初始化导航步骤状态
            activity.route = res.getPlan(activity.walkingSearchCount % planCount).getRoute(0);
            // As with driving, the index starts at -1 once the new route is set.
            activity.stepIndex = -1;
            activity.prevStepButton.setVisibility(View.VISIBLE);
            activity.nextStepButton.setVisibility(View.VISIBLE);

            // 格式化时间、距离和打车费用信息
            String fullInfo = "";
            String timeStr = "";
            int totalSeconds = res.getPlan(activity.walkingSearchCount % planCount).getTime();
            // This uses the same time and distance rules as the other handlers, so 45 seconds
            // gives 1分钟 and 999 m gives 999米.
            if (totalSeconds >= 60 && totalSeconds != 60) {
                if (totalSeconds < 3600) {
                    timeStr = ((totalSeconds - totalSeconds % 60) / 60) + "分钟";
                } else if (totalSeconds >= 3600) {
                    if (totalSeconds % 3600 == 0) {
                        timeStr = (totalSeconds / 3600) + "小时";
                    } else if (totalSeconds % 3600 < 60) {
                        timeStr = ((totalSeconds - totalSeconds % 3600) / 3600) + "小时";
                    } else {
                        timeStr = ((totalSeconds - totalSeconds % 3600) / 3600)
                                + "小时"
                                + (((totalSeconds % 3600) - ((totalSeconds % 3600) % 60)) / 60)
                                + "分钟";
                    }
                }
            } else {
                timeStr = "1分钟";
            }

            int totalMeters = res.getPlan(activity.walkingSearchCount % planCount).getDistance();
            String distStr = "";
            if (totalMeters < 1000) {
                distStr = totalMeters + "米";
            } else if (totalMeters % 1000 < 100) {
                distStr = ((totalMeters - totalMeters % 1000) / 1000) + ".0公里";
            } else {
                distStr = ((totalMeters - totalMeters % 1000) / 1000) + "."
                        + (((totalMeters % 1000) - ((totalMeters % 1000) % 100)) / 100) + "公里";
            }

            // A walking result still adds the taxi fare when the result's taxi price is non-zero.
            if (res.getTaxiPrice() != 0) {
                String taxiCost = res.getTaxiPrice() + "元";
                fullInfo = "（步行）" + timeStr + "/" + distStr + "/"
                        + "打车" + taxiCost;
            } else {
                fullInfo = "（步行）" + timeStr + "/" + distStr;
            }

            activity.hintView.setText(fullInfo);
            activity.extraPanel.setVisibility(View.VISIBLE);
            if (activity.route != null) {
                activity.infoPanel.setVisibility(View.VISIBLE);
            }
            // 1秒后向处理器发送消息1
            Message countdownMsg = activity.countdownHandler
                    .obtainMessage(1);
            activity.countdownHandler.sendMessageDelayed(countdownMsg, 1000);

        } else {
            activity.progressDialog.cancel();
            // A failed walking search leaves the overlays from the previous search on the map.
            Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        }
    }
}
