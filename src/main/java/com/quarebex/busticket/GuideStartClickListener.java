/*
 * On click, stores "key" = "1" in the guide activity's preferences, opens BusTicketActivity and
 * finishes the guide.
 */
package com.quarebex.busticket;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class GuideStartClickListener implements OnClickListener{
	final GuidePageActivity activity;
	
	GuideStartClickListener(GuidePageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		// commit writes the value synchronously, before the next screen starts.
		activity.prefs.edit().putString("key", "1").commit();
		Intent intent = new Intent(activity,BusTicketActivity.class);
		activity.startActivity(intent);
		activity.finish();	
	}

}
