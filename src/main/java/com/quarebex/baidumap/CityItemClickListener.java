/*
 * Handles a tap on a whole city row with the same steps as the download button.
 * CityItemDownloadTask starts the download on a new thread, then the row's button is greyed out
 * and disabled, the local map list opens and a toast names the city.
 */
package com.quarebex.baidumap;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.MKOLSearchRecord;
import com.quarebex.busticket.R;

class CityItemClickListener implements OnClickListener {

	final OfflineCityAdapter adapter;

	private final TextView button;
	private final MKOLSearchRecord record;

	CityItemClickListener(OfflineCityAdapter adapter, TextView button,
			MKOLSearchRecord record) {
		super();
		this.adapter = adapter;
		this.button = button;
		this.record = record;
	}

	public void onClick(View v) {
		new Thread(new CityItemDownloadTask(this, record)).start();

		button.setBackgroundResource(R.drawable.bg_button_gray);
		button.setClickable(false);
		adapter.offlineMap.clickLocalMapListButton(null);
		Toast.makeText(adapter.offlineMap, "开始下载" + record.cityName + "离线地图",
				Toast.LENGTH_SHORT).show();
	}
}
