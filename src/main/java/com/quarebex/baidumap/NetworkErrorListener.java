/*
 * Handles map SDK status callbacks app-wide: a connect error or a bad-data error each shows a long
 * toast through the application context, and a denied permission clears the application's
 * isNetworkEnabled flag. Other codes are ignored.
 */
package com.quarebex.baidumap;

import android.widget.Toast;

import com.baidu.mapapi.MKGeneralListener;
import com.baidu.mapapi.map.MKEvent;

class NetworkErrorListener implements MKGeneralListener 
{
	@Override
	public void onGetNetworkState(int iError) 
	{
		if (iError == MKEvent.ERROR_NETWORK_CONNECT) 
		{
			Toast.makeText(
					QuarebexApplication.getInstance().getApplicationContext(), "您的网络出错啦！",
					Toast.LENGTH_LONG).show();

		} 
		else if (iError == MKEvent.ERROR_NETWORK_DATA) 
		{
			Toast.makeText(
					QuarebexApplication.getInstance().getApplicationContext(), "输入正确的检索条件！",
					Toast.LENGTH_LONG).show();
		}

	}

	@Override
	public void onGetPermissionState(int iError) 
	{
		if (iError == MKEvent.ERROR_PERMISSION_DENIED) 
		{
			QuarebexApplication.getInstance().isNetworkEnabled=false;
			
		}
	}

}
