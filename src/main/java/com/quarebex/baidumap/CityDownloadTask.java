package com.quarebex.baidumap;

import com.baidu.mapapi.map.MKOLUpdateElement;

/**
 * Starts the offline download of one city, identified by its cityID, through the host's offline
 * map.
 */
class CityDownloadTask implements Runnable
{
	final OfflineCityAction action;
	/**
	 * 待下载的城市信息
	 */
	private final MKOLUpdateElement cityElement;

	CityDownloadTask(OfflineCityAction action, MKOLUpdateElement element) {
		this.action = action;
		this.cityElement = element;
	}

	@Override
	public void run() 
	{
		action.owner.host.offlineMap.start(cityElement.cityID);
	}
	
}
