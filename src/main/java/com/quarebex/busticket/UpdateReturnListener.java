/*
 * Reacts to the result of a Umeng update check started from the More screen. A centred long toast
 * with a custom layout is built first. Status 0 passes the response to the update dialog. Statuses
 * 1 to 3 each set their own message and show the toast, and any other status shows nothing.
 */
package com.quarebex.busticket;

import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * 监听升级返回状态，若有新版本，弹出更新对话框
 * 
 */
class UpdateReturnListener implements UmengUpdateListener{
	final MoreActivity activity;
	
	UpdateReturnListener(MoreActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onUpdateReturned(int updateStatus,UpdateResponse updateInfo) {
		// The toast is built on every call, even for status 0, where it is never shown.
		LayoutInflater inflater = activity.getLayoutInflater();
		View layout = inflater.inflate(R.layout.toast_layout,null);  
        Toast toast=new Toast(activity.getApplicationContext());  
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);      
        // All three messages go into this one text view of the inflated toast layout.
        TextView text = (TextView) layout.findViewById(R.id.toastTextView);
        switch (updateStatus) {
		case 0: // has update
			Log.i("--->", "callback result");
			// 显示更新对话框
			UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
			break;
		case 1: // has no update
			text.setText("当前已是最新版本");
			toast.show();
			break;
		case 2: // none wifi
			text.setText("没有wifi连接,只在wifi下更新");
			toast.show();
			break;
		case 3: // time out
			text.setText("请求超时,请检查网络");
			toast.show();
			break;
		}		
	}
}
