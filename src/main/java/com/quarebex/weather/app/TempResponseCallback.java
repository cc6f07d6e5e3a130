/*
 * Parses a JSON weather answer for the current temperature. The temp field inside weatherinfo is
 * shown in MainActivity's tempNow view and saved raw under tempNow in the store_weather
 * preferences. Only onSuccess does any work; start, failure and finish are ignored.
 */
package com.quarebex.weather.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.widget.TextView;

import com.quarebex.busticket.R;
import com.quarebex.weather.utils.StartableCallback;

import org.json.JSONException;
import org.json.JSONObject;

class TempResponseCallback extends StartableCallback {

    final MainActivity activity;

    TempResponseCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {}

    @Override
    public void onSuccess(Object content) {
        parseTemp((String) content);
    }

    public void parseTemp(String content){
        try {
            // A null or empty answer leaves both the view and the store untouched.
            if(content != null && !content.equals("")) {
                JSONObject json = new JSONObject(content);
                json = json.getJSONObject("weatherinfo");
                String result;
                TextView txt;
                SharedPreferences storeWeatherPrefs =
                        activity.getSharedPreferences("store_weather", Context.MODE_PRIVATE);
                Editor ed = storeWeatherPrefs.edit();
                // A missing weatherinfo or temp throws JSONException, which is caught below, so
                // nothing is saved.
                result = json.getString("temp");

                txt = (TextView) activity.findViewById(R.id.tempNow);
                // For example, 23 is shown as 23℃, while an empty value shows the placeholder; the
                // store keeps the raw value either way.
                if(result.equals("") || result.equals("暂无实况")){
                    txt.setText("暂无实况");
                } else {
                    txt.setText(result + "℃");
                }
                ed.putString("tempNow", result);

                ed.commit();
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable error, int statusCode) {
    }

    @Override
    public void onFinish() {
    }
}
