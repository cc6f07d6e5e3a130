/*
 * Handles the answer to one weather request for MainActivity. The weatherinfo object in a JSON
 * answer fills three days of text and icons and is saved to the store_weather preferences with a
 * two-hour validity time. It also updates the city's saved temperature, a Chengdu plate-number
 * limit line and the update time. An empty, malformed or failed answer shows a toast and falls
 * back to stored weather when a city is stored. MainActivity's refreshFlag, set to 1 by a manual
 * refresh, decides whether the progress dialog is used and which toasts appear, and is reset to 0
 * when the request ends or fails.
 */
package com.quarebex.weather.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quarebex.busticket.R;
import com.quarebex.busticket.TextViewS;
import com.quarebex.weather.utils.StartableCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

class WeatherResponseCallback extends StartableCallback {

    final MainActivity activity;
    private final ProgressDialog dialog;
    /**
     * The code this request was made for; the parsed temp1 is saved under it through saveCityTemp.
     */
    private final String cityCode;

    WeatherResponseCallback(MainActivity activity, ProgressDialog dialog, String cityCode) {
        this.activity = activity;
        this.dialog = dialog;
        this.cityCode = cityCode;
    }

    @Override
    public void onStart() {
        // When RefreshClickListener has set the flag, the spinning button and toast stand in for
        // the dialog, so the dialog is shown only for other loads.
        if (activity.refreshFlag != 1) {
            dialog.show();
        }
    }

    @Override
    public void onSuccess(Object content) {
        parseWeather((String) content);
    }

    public void parseWeather(String content) {
        try {
            if (content == null || content.equals("")) {
                // The toast tells a failed refresh apart from a failed first load.
                if (activity.refreshFlag == 1) {
                    //若链接失败或者取消更新
                    Toast.makeText(activity, "更新失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "获取天气失败", Toast.LENGTH_SHORT).show();
                }
                SharedPreferences storeWeatherPrefs =
                        activity.getSharedPreferences("store_weather", Context.MODE_PRIVATE);
                // Cached weather is shown only if a city name was saved earlier; otherwise the
                // views keep what they had.
                if(!storeWeatherPrefs.getString("city", "").equals("")){
                    activity.showCachedWeather(storeWeatherPrefs);
                }
                return;
            } else {
                // Any missing key throws JSONException, which is caught below. Views set before it
                // keep their new text, but the editor is never committed, so the store keeps the
                // previous complete set, which the catch shows again when there is one.
                JSONObject json = new JSONObject(content);
                // All fields sit inside the weatherinfo object, so if it is absent the call throws
                // before any view changes.
                json = json.getJSONObject("weatherinfo");
                String result;
                TextView txt;
                ImageView img;
                SharedPreferences storeWeatherPrefs =
                        activity.getSharedPreferences("store_weather", Context.MODE_PRIVATE);
                Editor ed = storeWeatherPrefs.edit();
                // The city name is shown and saved first, so if temp1 is missing only the city
                // view changes.
                result = json.getString("city");
                txt = (TextView) activity.findViewById(R.id.city);
                txt.setText(result);
                ed.putString("city", result);
                result = json.getString("temp1");
                txt = (TextView) activity.findViewById(R.id.temp);
                // Today's range is wrapped in full-width brackets on screen but stored bare.
                txt.setText("（" + result + "）");
                ed.putString("temp1", result);
                result = json.getString("weather1");
                txt = (TextView) activity.findViewById(R.id.weather_text);
                txt.setText(result);
                ed.putString("weather1", result);
                result = json.getString("img_title1");
                img = (ImageView) activity.findViewById(R.id.photo);
                // The cache stores the mapped resource id rather than the title text from the
                // answer.
                int resId = MainActivity.getWeatherIcon(result);
                img.setImageResource(resId);
                ed.putInt("img_title1", resId);
                result = json.getString("wind1");
                txt = (TextView) activity.findViewById(R.id.wind);
                txt.setText(result);
                ed.putString("wind1", result);
                result = json.getString("index_d");
                txt = (TextViewS) activity.findViewById(R.id.infor);
                txt.setText(result);//设置天气详情内容
                ed.putString("index_d", result);

                // Day two follows the same pattern as today, except that its temperature is shown
                // without brackets.
                result = json.getString("weather2");
                txt = (TextView) activity.findViewById(R.id.weather_text1);
                txt.setText(result);
                ed.putString("weather2", result);
                result = json.getString("img_title2");
                img = (ImageView) activity.findViewById(R.id.photo1);
                resId = MainActivity.getWeatherIcon(result);
                img.setImageResource(resId);
                ed.putInt("img_title2", resId);
                result = json.getString("temp2");
                txt = (TextView) activity.findViewById(R.id.temp1);
                txt.setText(result);
                ed.putString("temp2", result);
                result = json.getString("wind2");
                txt = (TextView) activity.findViewById(R.id.wind1);
                txt.setText(result);
                ed.putString("wind2", result);

                // Day three repeats the day-two layout with its own views and keys.
                result = json.getString("weather3");
                txt = (TextView) activity.findViewById(R.id.weather_text2);
                txt.setText(result);
                ed.putString("weather3", result);
                result = json.getString("img_title3");
                img = (ImageView) activity.findViewById(R.id.photo2);
                resId = MainActivity.getWeatherIcon(result);
                img.setImageResource(resId);
                ed.putInt("img_title3", resId);
                result = json.getString("temp3");
                txt = (TextView) activity.findViewById(R.id.temp2);
                txt.setText(result);
                ed.putString("temp3", result);
                result = json.getString("wind3");
                txt = (TextView) activity.findViewById(R.id.wind2);
                txt.setText(result);
                ed.putString("wind3", result);

                //储存更新的时间
                ed.putLong("validTime", System.currentTimeMillis() + 2 * 60 * 60 * 1000);//在当前时间基础上延后两小时

                //存储城市对应的温度
                String cityTemp = json.getString("temp1");

                // Stores today's temp1 range under cityCode through MainActivity, apart from the
                // store_weather editor.
                activity.saveCityTemp(cityCode, cityTemp);

                // 成都显示当日限行尾号
                String resultCity = json.getString("city");
                // Only an exact match on the city name shows the limit line; every other city
                // hides it.
                if (resultCity.equals("成都")) {
                    Calendar calendar = Calendar.getInstance();
                    // The zone is fixed to GMT+8 so the weekday follows that zone rather than the
                    // device's.
                    calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
                    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; a Wednesday gives 4
                    // and shows tail numbers 3 and 8, and both weekend days show no limit.
                    String dayOfWeek = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
                    if ("1".equals(dayOfWeek)) {//礼拜天
                        activity.limitText.setText("今日二环不限行");
                    } else if ("2".equals(dayOfWeek)) {//礼拜一
                        activity.limitText.setText("今日限行尾号：1和6");
                    } else if ("3".equals(dayOfWeek)) {
                        activity.limitText.setText("今日限行尾号：2和7");
                    } else if ("4".equals(dayOfWeek)) {
                        activity.limitText.setText("今日限行尾号：3和8");
                    } else if ("5".equals(dayOfWeek)) {
                        activity.limitText.setText("今日限行尾号：4和9");
                    } else if ("6".equals(dayOfWeek)) {
                        activity.limitText.setText("今日限行尾号：5和0");
                    } else if ("7".equals(dayOfWeek)) {
                        activity.limitText.setText("今日二环不限行");
                    }
                    activity.limitText.setVisibility(View.VISIBLE);
                } else {
                    activity.limitText.setVisibility(View.GONE);
                }

                // 更新时间
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
                // Formatted as month-day hour:minute in the device's default zone.
                String updateTime = "更新时间：" + sdf.format(new Date());
                System.out.println(updateTime);
                activity.updateTimeText.setText(updateTime);
                ed.putString("updateTime", updateTime);

                // Commit is reached only when every key above has parsed, so the store is replaced
                // as one full set.
                ed.commit();
                // Success is announced only for a manual refresh; a first load just has its dialog
                // closed in onFinish.
                if (activity.refreshFlag == 1) {
                    Toast.makeText(activity, "更新成功", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            // A malformed answer is reported and falls back like an empty one.
            parseWeather(null);
        }
    }

    @Override
    public void onFailure(Throwable error, int statusCode) {
        // A failed request falls back to stored weather; an initial load reports it as an empty
        // answer does.
        if (activity.refreshFlag == 1) {
            //若链接失败或者取消更新
            Toast.makeText(activity, "更新失败", Toast.LENGTH_SHORT).show();
            SharedPreferences storeWeatherPrefs =
                    activity.getSharedPreferences("store_weather", Context.MODE_PRIVATE);
            if(!storeWeatherPrefs.getString("city","").equals("")){
                activity.showCachedWeather(storeWeatherPrefs);
            }
        } else {
            parseWeather(null);
        }
        // Cleared here as well as in onFinish, so the next load counts as a first load unless a
        // refresh sets the flag again.
        activity.refreshFlag = 0;
    }

    @Override
    public void onFinish() {
        // Matches onStart: the dialog is cancelled only when it was shown for a non-refresh load.
        if (activity.refreshFlag != 1) {
            dialog.cancel();
        }
        activity.refreshFlag = 0;
    }
}
