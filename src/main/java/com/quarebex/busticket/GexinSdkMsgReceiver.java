/*
 * Handles broadcasts whose extras carry an int "action" code. Code 10001 turns the "payload" bytes
 * into text and shows them in a system-alert dialog titled 成都汽车票-温馨提示. Code 10006 logs five
 * delivery fields. Code 10002 and all other codes show nothing.
 */
package com.quarebex.busticket;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class GexinSdkMsgReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// Bundle.getInt returns 0 for a missing key, which matches no case and falls to default.
		Log.d("GexinSdkDemo", "onReceive() action=" + bundle.getInt("action"));

		switch (bundle.getInt("action")) {
		case 10001:
			// 获取透传（payload）数据
			byte[] payload = bundle.getByteArray("payload");

			if (payload != null) {
				// Decoded with the platform default charset.
				String data = new String(payload);
				
				final Dialog dialog=new Dialog(context,R.style.Mydialog);
			    LayoutInflater inflater = LayoutInflater.from(context);
			    View layout = inflater.inflate(R.layout.push_dialog, null);
			    
			    TextView title=(TextView)layout.findViewById(R.id.push_title);
			    TextView message=(TextView)layout.findViewById(R.id.updatemessage);
			    Button positiveButton=(Button)layout.findViewById(R.id.buttonok);
			    
			    title.setText("成都汽车票-温馨提示");
			    message.setText(data);
			    
			    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			    // A receiver has no activity window to attach to, so the dialog is typed as a
			    // system alert, which needs the overlay permission.
			    dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
	            dialog.setContentView(layout);
	            dialog.setCanceledOnTouchOutside(true);
	            dialog.show();
	            
	            // Tapping outside also dismisses the dialog, as set above; this button gets a
	            // DialogDismissListener holding the same dialog.
	            positiveButton.setOnClickListener(new DialogDismissListener(this, dialog));
			}

			break;
		case 10002:
			// 获取ClientID(CID)
			bundle.getString("clientid");
			break;
		case 10006:
			String appid = bundle.getString("appid");
			String taskid = bundle.getString("taskid");
			String actionid = bundle.getString("actionid");
			String result = bundle.getString("result");
			// getLong gives 0 when the key is absent.
			long timestamp = bundle.getLong("timestamp");

			Log.d("GexinSdkDemo", "appid:" + appid);
			Log.d("GexinSdkDemo", "taskid:" + taskid);
			Log.d("GexinSdkDemo", "actionid:" + actionid);
			Log.d("GexinSdkDemo", "result:" + result);
			Log.d("GexinSdkDemo", "timestamp:" + timestamp);
			break;
		default:
			break;
		}
	}
}
