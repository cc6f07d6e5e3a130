/*
 * List adapter for the download manager, where each row mirrors one MKOLUpdateElement from the
 * activity's updateInfoList. getView inflates a fresh row and bindView fills in the city name, the
 * progress percent and the status text. bindView also styles the action button by status and wires
 * delete and action listeners, which call back into the activity through the shared offlineMap
 * field.
 */
package com.quarebex.baidumap;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.map.MKOLUpdateElement;
import com.quarebex.busticket.R;

public class UpdateInfoAdapter extends BaseAdapter {

	final OfflineMap offlineMap;

	public UpdateInfoAdapter(OfflineMap offlineMap) {
		super();
		this.offlineMap = offlineMap;
	}

	/**
	 * Works in two passes. The ratio check first sets the button for unfinished or finished
	 * progress, then the status switch overwrites the label, enabled state and background for
	 * known codes 1 to 4. Any other status keeps the result of the first pass.
	 */
	void bindView(View convertView, MKOLUpdateElement update) {
		Button retry = (Button) convertView.findViewById(R.id.retry);
		Button deleteBtn = (Button) convertView.findViewById(R.id.delete);
		TextView cityNameView = (TextView) convertView
				.findViewById(R.id.cityname);
		TextView stateView = (TextView) convertView.findViewById(R.id.state);
		TextView ratio = (TextView) convertView.findViewById(R.id.ratio);
		ratio.setText(update.ratio + "%");

		cityNameView.setText(update.cityName);
		if (update.ratio != 100) {
			retry.setEnabled(true);
			offlineMap.refreshUpdateInfo();
		} else {
			retry.setEnabled(false);
			retry.setBackgroundResource(R.drawable.bg_download_inactive);
			retry.setText("完成");
			offlineMap.refreshUpdateInfo();
		}

		// 1: 下载中, 2: 等待, 3: 暂停, 4: 完成
		switch (update.status) {
		case 1:
			retry.setText("暂停");
			stateView.setText("下载中");
			retry.setEnabled(true);
			retry.setBackgroundResource(R.drawable.bg_download_active);
			offlineMap.refreshUpdateInfo();
			break;
		case 2:
			retry.setText("等待");
			stateView.setText("等待中");
			retry.setEnabled(false);
			retry.setBackgroundResource(R.drawable.bg_download_inactive);
			offlineMap.refreshUpdateInfo();
			break;
		case 3:
			retry.setText("继续");
			stateView.setText("下载暂停");
			retry.setEnabled(true);
			retry.setBackgroundResource(R.drawable.bg_download_active);
			offlineMap.refreshUpdateInfo();
			break;
		// For a finished city, the button offers 更新 only when the update flag is set; otherwise it
		// is shown disabled with 完成 and the state reads up to date.
		case 4:
			if (update.update) {
				stateView.setText("可更新");
				retry.setText("更新");
				retry.setEnabled(true);
				retry.setBackgroundResource(R.drawable.bg_download_active);

			} else {
				retry.setText("完成");
				retry.setEnabled(false);
				stateView.setText("最新");
				retry.setBackgroundResource(R.drawable.bg_download_inactive);
			}
			offlineMap.refreshUpdateInfo();
			break;
		default:
			break;
		}

		deleteBtn.setOnClickListener(new DeleteUpdateClickListener(this, update));
		retry.setOnClickListener(new UpdateActionClickListener(this, update,
				retry));
	}

	@Override
	public int getCount() {
		return offlineMap.updateInfoList.size();
	}

	@Override
	public Object getItem(int index) {
		return offlineMap.updateInfoList.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		MKOLUpdateElement update = (MKOLUpdateElement) getItem(index);
		// A new row is inflated on every call and convertView is ignored, so no view state from an
		// earlier element carries over.
		convertView = View.inflate(offlineMap,
				R.layout.offlinemap_download_item, null);
		bindView(convertView, update);
		return convertView;
	}
}
