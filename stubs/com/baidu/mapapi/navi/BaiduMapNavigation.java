package com.baidu.mapapi.navi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Stand-in for the Baidu map SDK's BaiduMapNavigation, written from the app's calls: it hands the
 * route to the Baidu map app (package BAIDU_MAP_PACKAGE) with a geo: view intent for the end
 * point, or opens the app's download page.
 */
public class BaiduMapNavigation {
	static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";
	static final String DOWNLOAD_URL = "https://map.baidu.com/zt/client/index/";

	public static void openBaiduMapNavi(NaviPara para, Context context)
			throws BaiduMapAppNotSupportNaviException {
		try {
			context.getPackageManager().getPackageInfo(BAIDU_MAP_PACKAGE, 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new BaiduMapAppNotSupportNaviException("百度地图app未安装");
		}
		Uri uri = Uri.parse("geo:" + para.endPoint.getLatitudeE6() / 1e6 + ","
				+ para.endPoint.getLongitudeE6() / 1e6 + "?q=" + Uri.encode(para.endName));
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.setPackage(BAIDU_MAP_PACKAGE);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void GetLatestBaiduMapApp(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(DOWNLOAD_URL));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
