/*
 * Matches a location fix against the city tables loaded by CityDataLoader and saves the matching
 * city code. The message carries the map built by BusTicketLocationListener, with keys 1 to 4 for
 * country, province, city and district. Matching happens only when the country equals the value
 * that listener writes. The province is found by exact name. A city row is then found first as
 * "city.district" and, failing that, as the city name alone. When both indexes fall inside the
 * tables, the parallel cityCodes entry is saved under "code" in the "city_code" preferences.
 */
package com.quarebex.busticket;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 自定义handler，接受定位后，匹配当前城市并保存城市编码
 * 
 */
class LocationHandler extends Handler{
	final BusTicketActivity activity;
	private Map locationInfo = new HashMap();
	
	public LocationHandler(BusTicketActivity activity){
		this.activity = activity;
	}	

	@Override
	public void handleMessage(Message msg) {
		int i = -1;
		int j = -1;
		
		locationInfo = (HashMap) msg.obj;
		String country = null;	
		if(locationInfo != null){
			country = (String)locationInfo.get(1);
			if(country != null && country.equals("中国")){
				String provinceString = (String)locationInfo.get(2);
				String cityString = (String)locationInfo.get(3);
				String areaString = (String)locationInfo.get(4);		
				Log.i("GPS", "============" + provinceString + "." + cityString
						+ "." + areaString + "==============");		

				// sb holds "city.district", the first form tried against the province's city
				// names.
				StringBuilder sb = new StringBuilder(cityString);
				sb.append(".");
				sb.append(areaString);		
				for(int itemp =0;itemp < activity.provinces.length;itemp++)
				{
					if(activity.provinces[itemp].equals(provinceString))
					{
						i = itemp;
						break;
					}
				}
				/* 省份未匹配时不查找城市 */
				if(i >= 0){
					// Example: with provinces {"A","B"} and province "B", i = 1. If cityNames[1]
					// is {"X.Y","X"} and the fix has city "X" and district "Z", then "X.Z" misses
					// and leaves j = 2. The second loop then finds "X" at j = 0, so
					// cityCodes[1][0] is saved.
					for(j=0;j<activity.cityNames[i].length;j++)
						if(activity.cityNames[i][j].equals(sb.toString()))
						{break;}
					/* 未匹配到"市.区"时，只按市名查找 */
					if(j == activity.cityNames[i].length){
						for(j=0;j<activity.cityNames[i].length;j++)
							if(activity.cityNames[i][j].equals(cityString))
							{break;}
					}
				}
			}
		}
		/* 表示省已经获取正确,即城市也获取正确 */		
		if(i>=0&&i<activity.provinces.length&&j>=0&&j<activity.cityNames[i].length)
		{
			SharedPreferences.Editor edit = activity.getSharedPreferences("city_code", 
					Context.MODE_PRIVATE).edit();
			edit.putString("code", activity.cityCodes[i][j]);
			edit.commit();
		}
	}
}
