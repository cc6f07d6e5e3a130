/*
 * Mirrors the lock-screen display toggle on the More screen into the application-wide screenState
 * flag and the "screenstate" entry in the "wallpaper_file" preferences.
 */
package com.quarebex.busticket;

import android.content.Context;
import android.content.SharedPreferences.Editor;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.quarebex.baidumap.QuarebexApplication;

/**
 * 实现锁屏显示
 * 
 */
class ScreenStateCheckListener implements OnCheckedChangeListener {
	final MoreActivity activity;
	
	ScreenStateCheckListener(MoreActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Keeps QuarebexApplication.screenState and the stored "screenstate" flag in step with the
	 * checked value.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Editor editor = activity.getSharedPreferences("wallpaper_file", Context.MODE_PRIVATE).edit();		
		if(isChecked){
			QuarebexApplication.screenState = true;	
			editor.putBoolean("screenstate", true);
		}else{
			QuarebexApplication.screenState = false;	
			editor.putBoolean("screenstate", false);
		}	
		// commit writes synchronously, so a read of "screenstate" right after this call sees the
		// new value.
		editor.commit();
	}
}
