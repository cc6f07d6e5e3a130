package com.quarebex.weather.app;

import android.app.ProgressDialog;
import android.os.Message;

import com.quarebex.weather.utils.DbHelper;

import java.util.List;

/**
 * Reads the provinces and their city tables from db_weather.db, then signals the handler to build
 * the lists.
 */
class LoadDatabaseTask implements Runnable {

    final SetCityActivity activity;
    private final AdapterHandler handler;
    private final ProgressDialog dialog;

    LoadDatabaseTask(SetCityActivity activity, AdapterHandler handler, ProgressDialog dialog) {
        this.activity = activity;
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        DbHelper dbHelper = new DbHelper(activity, "db_weather.db");
        activity.provinces = dbHelper.queryProvinces();
        List tables = dbHelper.queryCities(activity.provinces);
        // Index 0 holds the city names per province and index 1 their codes, each as a 2-D string array.
        activity.cities = (String[][]) tables.get(0);
        activity.cityCodes = (String[][]) tables.get(1);
        // The fields are assigned before the message is sent, so the handler sees filled tables.
        Message msg = new Message();
        // 数据库读取完毕，通知主线程更新UI
        handler.sendMessage(msg);
        dialog.cancel();
        dialog.dismiss();
    }
}
