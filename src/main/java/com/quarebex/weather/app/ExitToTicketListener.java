/*
 * Leaves MainActivity on click, first opening BusTicketActivity when the activity's launchSource
 * is 1.
 */
package com.quarebex.weather.app;

import android.content.Intent;
import android.view.View;

import com.quarebex.busticket.BusTicketActivity;

class ExitToTicketListener implements View.OnClickListener {

    final MainActivity activity;

    ExitToTicketListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.launchSource == 1){
            Intent tranIntent = new Intent(activity, BusTicketActivity.class);
            activity.startActivity(tranIntent);
            // Finishing after the start removes MainActivity from the back stack, so Back from the
            // ticket screen does not come here.
            activity.finish();
        } else {
            activity.finish();
        }
    }
}
