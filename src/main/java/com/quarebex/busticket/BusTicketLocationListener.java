/*
 * Handles location fixes for the bus ticket screen. A null fix clears activity.locationInfo and
 * stops the location client. A fix with all names present writes country, province, city and
 * district under keys 1 to 4 of the shared locationInfo map. It then posts that map to a new
 * LocationHandler, which matches it against the city tables and saves a city code.
 */
package com.quarebex.busticket;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * GPS定位，监听器
 *
 */
public class BusTicketLocationListener implements BDLocationListener {
	final BusTicketActivity activity;
	
	public BusTicketLocationListener(BusTicketActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null){
			activity.locationInfo = null;
			activity.locationClient.stop();
			return;
		} else {
			String province = location.getProvince();
			String cityString = location.getCity();
			String areaString = location.getDistrict();
			// Nothing is recorded when locationInfo is null, as after a null fix, or when the fix
			// lacks a province, city or district name.
			if (activity.locationInfo != null && !TextUtils.isEmpty(province)
					&& !TextUtils.isEmpty(cityString) && !TextUtils.isEmpty(areaString)) {			
				// LocationHandler matches a fix only when key 1 holds exactly this value.
				activity.locationInfo.put(1, "中国");
				// Each name loses its last character, so a four-character name keeps its first
				// three.
				activity.locationInfo.put(2,province.substring(0, province.length() - 1));
				activity.locationInfo.put(3, cityString.substring(0, cityString.length() - 1));
				activity.locationInfo.put(4, areaString.substring(0, areaString.length() - 1));
				SharedPreferences spReadSP = activity.getSharedPreferences("city_code", Context.MODE_PRIVATE);
				String codeString = spReadSP.getString("code", "");				
				// The saved code comes from an earlier fix, because this fix is matched only when
				// the message below is handled. Stopping the client here still lets the current
				// fix be posted.
				if((codeString != null) && (codeString.trim().length()!=0)){
					activity.locationClient.stop();
				}
				
				/* 自定义handler */
				LocationHandler locationHandler = new LocationHandler(activity);
				
				Message message = new Message();
				message.obj = activity.locationInfo;
				locationHandler.sendMessage(message);
			}
		}		
	}
	
	@Override
	public void onReceivePoi(BDLocation poiLocation) {}

}
