/*
 * Dialog button handler that closes the dialog first. It then asks the Baidu navigation SDK to
 * fetch the latest Baidu Maps app, using the activity as context.
 */
package com.quarebex.baidumap;

import android.content.DialogInterface;

import com.baidu.mapapi.navi.BaiduMapNavigation;

/**
 * 对话框按钮点击监听器：关闭对话框并获取最新版百度地图
 */
class NavigationInstallListener implements DialogInterface.OnClickListener {
    final RoutePlanActivity activity;

    NavigationInstallListener(RoutePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        BaiduMapNavigation.GetLatestBaiduMapApp(activity);
    }
}
