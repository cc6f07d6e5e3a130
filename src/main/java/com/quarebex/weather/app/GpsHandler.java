/*
 * Matches a located place against the activity's province and city tables and, on a match, shows
 * the city and starts loading its weather. The message object is a map keyed by the integers 1 to
 * 4 for country, province, city and district, and only the country 中国 is searched. Within the
 * province, "city.district" is tried first and then the bare city name, so the more specific entry
 * wins. The indices found in provinces and cities also index cityCodes, so the three arrays must
 * stay parallel.
 */
package com.quarebex.weather.app;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * 定位到城市
 * 
 */
class GpsHandler extends Handler {
	final SetCityActivity activity;
	
    private TextView textView = null;
    private Map cityData = new HashMap();

    public GpsHandler(SetCityActivity activity, TextView textView) {
        super();
        this.activity = activity;
        this.textView = textView;
    }

    public void handleMessage(Message msg) {

        // A null map skips all matching, leaving both indices at -1, so the failure text is shown.
        cityData = (HashMap) msg.obj;
        int resultProvince = -1;
        int resultCity = -1;
        String country = null;

        // 处理解析出来的省市区县
        if (cityData != null) {
            country = (String) cityData.get(1);

            // 国家如果不是中国，不处理
            if (country!= null && country.equals("中国")) {

                String provinceName = (String) cityData.get(2);
                String cityName = (String) cityData.get(3);
                String districtName = (String) cityData.get(4);
                Log.i("GPS","============" + provinceName + "." + cityName
                        + "." + districtName + "==============");

                // City A and district B give the key "A.B". A null district yields "A.null", which
                // falls back to the city-only search.
                StringBuilder sBuilder = new StringBuilder(cityName);
                sBuilder.append(".");
                sBuilder.append(districtName);
                String name = sBuilder.toString();

                // 查找省在数组中的索引
                for (int i = 0; i < activity.provinces.length; i++) {
                    if (activity.provinces[i].equals(provinceName)) {
                        resultProvince = i;
                        break;
                    }
                }

                // 省没找到时不再查找地区
                if (resultProvince >= 0) {
                    // 查找地区在对应省中的索引
                    for (int i = 0; i < activity.cities[resultProvince].length; i++) {
                        if (activity.cities[resultProvince][i].equals(name)) {
                            resultCity = i;
                            break;
                        }
                    }
                    // 地区没找到，再以市区找
                    if (resultCity == -1) {
                        for (int i = 0; i < activity.cities[resultProvince].length; i++) {
                            if (activity.cities[resultProvince][i].equals(cityName)) {
                                resultCity = i;
                                break;
                            }
                        }
                    }
                }
            }
        }

        // 定位成功，显示结果
        if (resultProvince >= 0 && resultProvince < activity.provinces.length
                && resultCity >= 0
                && resultCity < activity.cities[resultProvince].length) {
        	// Reached only after both searches matched. The text is the table entry, so a district
        	// match shows "city.district".
        	textView.setText(activity.cities[resultProvince][resultCity]);
            ProgressDialog dialog = activity.showProgressDialog("", "正在加载天气...");
            new LoadWeatherThread(activity, activity.cityCodes[resultProvince][resultCity], dialog)
                    .start();

        } else {
            // Shown for a null map, a missing or foreign country, an unknown province, or a city
            // absent from that province.
            textView.setText("定位失败！");
        }
    }

}
