/*
 * List adapter that shows one row per searchable offline city, each with its name, its size and a
 * download button. getView inflates a row or reuses one, and greys out the button when the city's
 * ID already appears in the activity's updateInfoList. Both the button and the whole row start the
 * download through their click listeners, which reach the activity through the shared offlineMap
 * field.
 */
package com.quarebex.baidumap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.map.MKOLSearchRecord;
import com.baidu.mapapi.map.MKOLUpdateElement;
import com.quarebex.busticket.R;

import java.util.ArrayList;
import java.util.List;

// 城市列表adapter
public class OfflineCityAdapter extends BaseAdapter {
	final OfflineMap offlineMap;

	private Context context;
	private List records;

	public OfflineCityAdapter(OfflineMap offlineMap, Context context,
			List records) {
		super();
		this.offlineMap = offlineMap;
		this.context = context;
		this.records = records;
	}

	/**
	 * Sizes below 1 MiB become whole kilobytes, truncated, and larger ones become megabytes to one
	 * decimal. For example, 500000 gives 488K and 3145728 gives 3.0M.
	 */
	public String formatSize(int size) {
		String sizeStr = null;
		if (size < 1024 * 1024) {
			sizeStr = String.format("%dK", size / 1024);
		} else {
			sizeStr = String.format("%.1fM", size / (1024.0 * 1024.0));
		}
		return sizeStr;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int index) {
		return records.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	public View getView(int index, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.offlinemap_city_item, null);
		}
		MKOLSearchRecord record = (MKOLSearchRecord) records.get(index);

		TextView cityName = (TextView) convertView.findViewById(R.id.city_name);
		TextView citySize = (TextView) convertView.findViewById(R.id.citysize);
		TextView download = (TextView) convertView.findViewById(R.id.download);
		cityName.setText(record.cityName);
		citySize.setText(formatSize(record.size));

		download.setClickable(true);
		download.setOnClickListener(new CityDownloadClickListener(this,
				download, record));

		// Collects the city IDs already in the download list. list.contains boxes record.cityID
		// and compares by Integer value, so a match greys out and disables the button set up just
		// above.
		List list = new ArrayList<Integer>();
		for (MKOLUpdateElement updateElement : (ArrayList<MKOLUpdateElement>) offlineMap.updateInfoList) {
			list.add(Integer.valueOf(updateElement.cityID));
		}
		if (list.contains(record.cityID)) {
			download.setBackgroundResource(R.drawable.bg_button_gray);
			download.setClickable(false);
		} else {
			download.setBackgroundResource(R.drawable.bg_button_green);
			download.setClickable(true);
		}
		convertView.setOnClickListener(new CityItemClickListener(this,
				download, record));
		return convertView;
	}
}
