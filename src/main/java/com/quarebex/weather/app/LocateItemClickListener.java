package com.quarebex.weather.app;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import com.quarebex.busticket.R;

import java.util.HashMap;

class LocateItemClickListener implements AdapterView.OnItemClickListener {

    final SetCityActivity activity;

    LocateItemClickListener(SetCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Keeps the tapped row's text view so the location listener can write its outcome there.
        activity.locationText = (TextView) view.findViewById(R.id.location_text);
        // 正在定位
        activity.locationText.setText("正在定位...");
        // Each try gets a new map, as a try with no fix leaves selectedRegion null.
        activity.selectedRegion = new HashMap();
        // start() only begins the client. requestLocation() then asks for a fix, delivered to the
        // registered listener.
        activity.locationClient.start();//调用LocationClient的start()方法，便可发起定位请求
        activity.locationClient.requestLocation();
    }
}
