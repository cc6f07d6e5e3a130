/*
 * Loads province names, and city names and codes for each province, from the weather database into
 * the bus ticket activity. LocationHandler later matches location fixes against these tables.
 */
package com.quarebex.busticket;

import com.quarebex.weather.utils.DbHelper;

import java.util.List;

class CityDataLoader implements Runnable{
	final BusTicketActivity activity;
	
	CityDataLoader(BusTicketActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		/* 数据库操作 */
		DbHelper dbHelper = new DbHelper(activity,"db_weather.db");
		activity.provinces = dbHelper.queryProvinces();
		// Element 0 holds the city names and element 1 the matching codes. Both are indexed
		// [province][city] in the order of provinces, so a name and its code share indexes.
		List<String[][]> listTemp = dbHelper.queryCities(activity.provinces);
		
		/* 获取城市列表 */
		activity.cityNames = listTemp.get(0);
		/* 获取城市号列表 */
		activity.cityCodes = listTemp.get(1);		
	}
}
