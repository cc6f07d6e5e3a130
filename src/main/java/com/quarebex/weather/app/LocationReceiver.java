/*
 * Handles each location answer for SetCityActivity. A good fix fills selectedRegion with a fixed
 * country entry under key 1 and the province, city and district names, each shortened by one
 * character, under keys 2 to 4. It then stops the client and passes the map on through a
 * GpsHandler tied to the location row. A failed fix relabels the row and shows a toast instead.
 */
package com.quarebex.weather.app;

import android.os.Message;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class LocationReceiver implements BDLocationListener {

    final SetCityActivity activity;

    LocationReceiver(SetCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // With no fix, selectedRegion is cleared and the client stopped. The row is relabelled so
        // the user can retry: the next tap makes a new map.
        if (location == null) {
            activity.selectedRegion = null;
            activity.locationClient.stop();
            activity.locationText.setText("重新定位");
            Toast.makeText(activity, "定位失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        String province = location.getProvince();
        String city = location.getCity();
        String district = location.getDistrict();
        // A null map or any missing or empty name counts as a failed fix; unlike the null-answer
        // case, this branch keeps selectedRegion and leaves the client started.
        if (activity.selectedRegion == null || province == null || province.equals("") || city == null
                || city.equals("") || district == null || district.equals("")) {
            activity.locationText.setText("重新定位");
            Toast.makeText(activity, "定位失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        // 去掉省、市、区名称的最后一个字
        activity.selectedRegion.put(1, "中国");
        // The names were checked non-empty above, so substring cannot throw; a three-character
        // name keeps its first two, and a one-character name becomes empty.
        String provinceShort = province.substring(0, province.length() - 1);
        activity.selectedRegion.put(2, provinceShort);
        String cityShort = city.substring(0, city.length() - 1);
        activity.selectedRegion.put(3, cityShort);
        String districtShort = district.substring(0, district.length() - 1);
        activity.selectedRegion.put(4, districtShort);

        activity.locationClient.stop();

        GpsHandler gpsHandler = new GpsHandler(activity, activity.locationText);
        Message msg = new Message();
        msg.obj = activity.selectedRegion;
        gpsHandler.sendMessage(msg);
    }

    @Override
    public void onReceivePoi(BDLocation location) {
    }
}
