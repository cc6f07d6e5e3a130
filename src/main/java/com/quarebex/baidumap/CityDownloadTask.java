/*
 * Runnable that, when run, starts the offline-map download of the city held in the element,
 * passing its cityID to the offline map reached through the listener's adapter.
 */
package com.quarebex.baidumap;

import com.baidu.mapapi.map.MKOLUpdateElement;

class CityDownloadTask implements Runnable
{
	final UpdateActionClickListener action;
	/**
	 * 待下载的城市信息
	 */
	private final MKOLUpdateElement cityElement;

	CityDownloadTask(UpdateActionClickListener action, MKOLUpdateElement element) {
		this.action = action;
		this.cityElement = element;
	}

	@Override
	public void run() 
	{
		action.adapter.offlineMap.offlineMap.start(cityElement.cityID);
	}
	
}
