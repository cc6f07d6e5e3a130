/*
 * Action-button handler for a download row that dispatches on the city's status code. It starts or
 * resumes downloads on a new thread and pauses inline, relabels the button at once, and always
 * refreshes the activity's update info last.
 */
package com.quarebex.baidumap;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.baidu.mapapi.map.MKOLUpdateElement;

class UpdateActionClickListener implements OnClickListener {

	final UpdateInfoAdapter adapter;

	private final MKOLUpdateElement update;
	private final Button retry;

	UpdateActionClickListener(UpdateInfoAdapter adapter,
			MKOLUpdateElement update, Button retry) {
		super();
		this.adapter = adapter;
		this.update = update;
		this.retry = retry;
	}

	public void onClick(View v) {
		// Codes are the same as in UpdateInfoAdapter. Status 4 acts only when an update is
		// available, and other codes just refresh.
		switch (update.status) {
		case 4:
			if (update.update) {
				new Thread(new UpdateDownloadTask(this, update)).start();
				retry.setText("暂停");
			}
			break;
		case 3:
			new Thread(new ResumeDownloadTask(this, update)).start();
			retry.setText("暂停");
			break;
		case 1:
			adapter.offlineMap.offlineMap.pause(update.cityID);
			retry.setText("继续");
			break;
		case 2:
			new Thread(new CityDownloadTask(this, update)).start();
			retry.setText("暂停");
			break;
		default:
			break;
		}
		adapter.offlineMap.refreshUpdateInfo();
	}
}
