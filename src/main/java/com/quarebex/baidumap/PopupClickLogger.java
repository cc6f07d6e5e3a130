/*
 * Popup click handler that writes the same verbose log line under the "click" tag for every click,
 * ignoring the item index.
 */
package com.quarebex.baidumap;

import android.util.Log;

import com.baidu.mapapi.map.PopupClickListener;

/**
 * 弹出框点击日志监听器：记录弹出框点击事件
 */
class PopupClickLogger implements PopupClickListener {
    final RoutePlanActivity activity;

    PopupClickLogger(RoutePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickedPopup(int index) {
        Log.v("click", "clickapoapo");
    }
}
