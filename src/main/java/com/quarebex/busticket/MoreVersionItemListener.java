/*
 * Handles taps on the version list. Position 0 opens VersionInfoActivity, position 1 shows a
 * centred long toast and starts a Umeng update check, and other positions do nothing.
 */
package com.quarebex.busticket;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.common.Log;
import com.umeng.update.UmengUpdateAgent;

class MoreVersionItemListener implements android.widget.AdapterView.OnItemClickListener {

	final MoreActivity activity;

	MoreVersionItemListener(MoreActivity activity) {
		super();
		this.activity = activity;
	}

	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		switch (position) {
		case 0 : {
			// 查看版本信息
			Intent intent = new Intent();
			intent.setClass(this.activity, VersionInfoActivity.class);
			this.activity.startActivity(intent);
		}
		break;
		case 1 : {
			LayoutInflater updateInflater = this.activity.getLayoutInflater();
			View updateToastLayout = updateInflater.inflate(R.layout.holdtoast_layout, null);
			// Built on the application context rather than on the activity.
			final Toast updateToast = new Toast(this.activity.getApplicationContext());
			updateToast.setGravity(Gravity.CENTER, 0, 0);
			updateToast.setDuration(Toast.LENGTH_LONG);
			updateToast.setView(updateToastLayout);
			TextView updateToastText = (TextView)updateToastLayout.findViewById(R.id.hold_toast_text);
			updateToastText.setText("正在检查新版本...");
			updateToast.show();
			// Static flag: turns on Umeng SDK logging for the whole process from here on.
			Log.LOG = true;
			UmengUpdateAgent.setUpdateOnlyWifi(false);
			// With no automatic popup, the check's result goes to activity.updateListener, set
			// next.
			UmengUpdateAgent.setUpdateAutoPopup(false);
			UmengUpdateAgent.setUpdateListener(activity.updateListener);
			UmengUpdateAgent.setOnDownloadListener(new DownloadEndListener(this));
			// Runs last because the static setters above configure this call.
			UmengUpdateAgent.update(this.activity);
		}
		break;
		default:
			break;
		}
	}
}
