/*
 * Serves province names, city names and weather city codes from a bundled SQLite file. Every query
 * goes through open(), which first copies the raw db_weather resource into the app's database
 * directory if it is not there yet, then opens it read-only. Each query closes its cursors and the
 * database before returning, so no connection is kept between calls.
 */
package com.quarebex.weather.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quarebex.busticket.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 城市数据库：省份、城市及天气城市编码（raw/db_weather.db，建自 src/main/sql/db_weather.sql）
 */
public class DbHelper {
	private final Context context;
	private final String name;

	public DbHelper(Context context, String name) {
		this.context = context;
		this.name = name;
	}

	/** 城市编码，找不到时为 null */
	public String getCityCode(String cityName) {
		SQLiteDatabase db = open();
		Cursor cursor = db.rawQuery("SELECT code FROM cities WHERE name = ?", new String[] { cityName });
		// If several rows share the name, the first one is used; if there is no row, the result is
		// null.
		String code = cursor.moveToFirst() ? cursor.getString(0) : null;
		cursor.close();
		db.close();
		return code;
	}

	public String[] queryProvinces() {
		SQLiteDatabase db = open();
		Cursor cursor = db.rawQuery("SELECT name FROM provinces ORDER BY _id", null);
		// The array is sized from getCount, so the loop fills it exactly; an empty table gives an
		// empty array.
		String[] provinces = new String[cursor.getCount()];
		for (int i = 0; cursor.moveToNext(); i++) {
			provinces[i] = cursor.getString(0);
		}
		cursor.close();
		db.close();
		return provinces;
	}

	/** 每个省的城市名（下标0）与城市编码（下标1），两表下标一一对应 */
	public List<String[][]> queryCities(String[] provinces) {
		String[][] names = new String[provinces.length][];
		String[][] codes = new String[provinces.length][];
		SQLiteDatabase db = open();
		for (int i = 0; i < provinces.length; i++) {
			Cursor cursor = db.rawQuery("SELECT c.name, c.code FROM cities c JOIN provinces p ON c.province_id = p._id"
					+ " WHERE p.name = ? ORDER BY c._id", new String[] { provinces[i] });
			// A province with no cities gets empty arrays, not null, so names and codes always
			// keep the same shape and indexes.
			names[i] = new String[cursor.getCount()];
			codes[i] = new String[cursor.getCount()];
			for (int j = 0; cursor.moveToNext(); j++) {
				names[i][j] = cursor.getString(0);
				codes[i][j] = cursor.getString(1);
			}
			cursor.close();
		}
		db.close();
		List<String[][]> result = new ArrayList<String[][]>();
		result.add(names);
		result.add(codes);
		return result;
	}

	/** 打开系统数据库目录下的数据库，不存在时先从 raw 资源复制 */
	private SQLiteDatabase open() {
		File file = context.getDatabasePath(name);
		copyIfMissing(context, file);
		return SQLiteDatabase.openDatabase(file.getPath(), null,
				SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
	}

	// The picker and the main screen may load on two threads at once; the copy is renamed into
	// place so neither opens a half-written file.
	private static synchronized void copyIfMissing(Context context, File file) {
		// Check and copy share one static lock, so a caller that had to wait finds the renamed
		// file and returns here.
		if (file.exists()) {
			return;
		}
		File part = new File(file.getPath() + ".part");
		try {
			file.getParentFile().mkdirs();
			InputStream in = context.getResources().openRawResource(R.raw.db_weather);
			FileOutputStream out = new FileOutputStream(part);
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
		} catch (IOException e) {
			// A copy error comes out as an unchecked exception from whichever query triggered the
			// open.
			throw new IllegalStateException("无法复制城市数据库", e);
		}
		part.renameTo(file);
	}
}
