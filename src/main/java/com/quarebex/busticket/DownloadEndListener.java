/*
 * Shows a short toast when an update download ends, using the activity held by the
 * MoreVersionItemListener as context.
 */
package com.quarebex.busticket;

import android.widget.Toast;

import com.umeng.update.UmengDownloadListener;

/**
 * 下载完成返回,提示下载是否成功
 *
 */
class DownloadEndListener implements UmengDownloadListener{
	final MoreVersionItemListener listener;
	
	DownloadEndListener(MoreVersionItemListener listener){
		this.listener = listener;
	}
	
	@Override
	public void OnDownloadEnd(int status) {
		// Status 1 reports success and 0 reports failure; any other value shows nothing.
		switch(status){
		case 1:
			Toast.makeText(listener.activity, "下载完成 ", Toast.LENGTH_SHORT).show();
			break;
		case 0:
			Toast.makeText(listener.activity, "下载失败", Toast.LENGTH_SHORT).show();
			break;
		}
	}

}
