/*
 * Receives the weather response body for a home-screen widget. It writes the current day into the
 * given RemoteViews and caches three days of fields in the store_weather preferences. HttpHelper
 * runs these callbacks on the main thread, and only onSuccess does any work. The RemoteViews are
 * only filled here; this class never passes them to an AppWidgetManager.
 */
package com.quarebex.weather.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import com.quarebex.busticket.R;
import org.json.JSONException;
import org.json.JSONObject;

import com.quarebex.weather.utils.CalendarHelper;
import com.quarebex.weather.utils.StartableCallback;

/**
 *  请求完成回调接口实现
 * 
 */
class WeatherWidgetCallback extends StartableCallback {
	
    private final Context context;
    private final RemoteViews views;
    
    WeatherWidgetCallback(Context context, RemoteViews views){
    	this.context = context;
    	this.views = views;
    }
	
	@Override
	public void onStart() {
		
	}
	
	@Override
	public void onSuccess(Object result) {
		// result is the response body as a String, or null after a non-200 answer, which leaves
		// the widget as it was.
		if (result != null)
			saveWeather((String) result);
	}

	/**
	 * Overrides the base version that prints the stack trace, and Callback.onError forwards here
	 * with code 0, so request errors go unreported.
	 */
	@Override
	public void onFailure(Throwable t, int errorNo) {
		
	}

	/**
     * 从Json串中解析并保存天气，更新Widget UI
     * 
     * @param jsonStr
     */
    public void saveWeather(String jsonStr) {
        try {
            // Any missing key throws JSONException before commit, so nothing is cached. Views
            // already set by then keep their new text.
            JSONObject jsonWeather = new JSONObject(jsonStr);
            JSONObject jsonObject = jsonWeather.getJSONObject("weatherinfo");

            // 保存天气
            SharedPreferences.Editor editor = context.getSharedPreferences(
            		"store_weather", Context.MODE_PRIVATE).edit();// 指定操作的文件名称
            // 城市
            String cityName = jsonObject.getString("city");

            editor.putString("city", cityName);
            views.setTextViewText(R.id.widgetCity,cityName);
            
            // 日期
            Calendar cal = Calendar.getInstance();   
            CalendarHelper myCalendar = new CalendarHelper(cal);
            // The date comes from the device clock at parse time, not from the response.
            String date = CalendarHelper.getDate(cal) + " " + CalendarHelper.getDateDetail(cal);
            views.setTextViewText(R.id.widgetDate,date);
            
            // 星期
            String week = myCalendar.getWeek();
            views.setTextViewText(R.id.widgetWeek,week);

            // 实时温度
            String nowTemp = jsonObject.getString("temp1");
            editor.putString("temp1", nowTemp);
            views.setTextViewText(R.id.widgetTv,nowTemp);

            // 天气情况
            String nowWeatherDay = jsonObject.getString("weather1");
            editor.putString("weather1", nowWeatherDay);
            views.setTextViewText(R.id.widgetTv1,nowWeatherDay);
            
            // 小图标
            String img1 = jsonObject.getString("img_title1");
            // The cache holds the drawable resource id, not the response's title, for all three
            // img_title keys.
            int resId = MainActivity.getWeatherIcon(img1);
            editor.putInt("img_title1", resId);
            views.setImageViewResource(R.id.widgetIv,resId);
           
            // 风向
            editor.putString("wind1", jsonObject.getString("wind1"));

            // 指数
            editor.putString("index_d", jsonObject.getString("index_d"));

            // 后两天天气
            editor.putString("weather2", jsonObject.getString("weather2"));

            String img2 = jsonObject.getString("img_title2");
            editor.putInt("img_title2", MainActivity.getWeatherIcon(img2));

            String temp2 = jsonObject.getString("temp2");
            editor.putString("temp2", temp2);

            editor.putString("wind2", jsonObject.getString("wind2"));

            editor.putString("weather3", jsonObject.getString("weather3"));

            String img3 = jsonObject.getString("img_title3");
            editor.putInt("img_title3", MainActivity.getWeatherIcon(img3));

            String temp3 = jsonObject.getString("temp3");
            editor.putString("temp3", temp3);

            editor.putString("wind3", jsonObject.getString("wind3"));

            // 缓存有效时间为两小时
            long refreshTime = System.currentTimeMillis() + 2 * 60 * 60 * 1000;
            // The expiry is 7,200,000 ms after the moment of parsing.
            editor.putLong("validTime", refreshTime);

            // 获取缓存更新时间
            SimpleDateFormat format = new SimpleDateFormat(
                    "MM-dd HH:mm");
            Date date2 = new Date();
            // The stamp is formatted as month-day hour:minute in the local time zone, with no
            // year.
            editor.putString("updateTime", "更新时间：" + format.format(date2));
            // commit writes synchronously on the main thread, and the edits only become visible in
            // preferences at this point.
            editor.commit();
        } catch (JSONException e) {
            // A parse error is only printed; the widget and callback report nothing further.
            e.printStackTrace();
        }
    }
	
	@Override
	public void onFinish() {
		
	}
	

}
