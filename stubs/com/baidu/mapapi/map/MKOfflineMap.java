package com.baidu.mapapi.map;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Stand-in for the Baidu map SDK's MKOfflineMap (Baidu's offline map server), written from the
 * app's calls. A small catalog of cities; one city downloads at a time (others wait), its ratio
 * rising by 10 every 200 ms on the main looper, each step reported as TYPE_DOWNLOAD_UPDATE; at 100
 * the city is done. scan() imports as done each catalog city that has a file named by its id
 * (e.g. "75.dat" for 成都, the name up to the first dot) in BaiduMapSDK/vmp on external storage.
 * The state lives in this object only.
 */
public class MKOfflineMap {
	public static final int TYPE_DOWNLOAD_UPDATE = 0;
	public static final int TYPE_NEW_OFFLINE = 6;
	static final int[] IDS = {75, 131, 289, 132, 240};
	static final String[] NAMES = {"成都", "北京", "上海", "重庆", "绵阳"};
	static final int[] SIZES = {2621440, 3250585, 1572864, 943718, 524288};
	static final int HOT = 3;
	static final int DOWNLOADING = 1;
	static final int WAITING = 2;
	static final int SUSPENDED = 3;
	static final int FINISHED = 4;
	final Handler handler = new Handler(Looper.getMainLooper());
	final LinkedHashMap<Integer, MKOLUpdateElement> states = new LinkedHashMap<Integer, MKOLUpdateElement>();
	final DownloadStep step = new DownloadStep(this);
	MKOfflineMapListener listener;

	public boolean init(MapController controller, MKOfflineMapListener listener) {
		this.listener = listener;
		return true;
	}

	public void destroy() {
		handler.removeCallbacks(step);
		listener = null;
	}

	public ArrayList<MKOLSearchRecord> getHotCityList() {
		return records(HOT);
	}

	public ArrayList<MKOLSearchRecord> getOfflineCityList() {
		return records(IDS.length);
	}

	ArrayList<MKOLSearchRecord> records(int count) {
		ArrayList<MKOLSearchRecord> list = new ArrayList<MKOLSearchRecord>();
		for (int i = 0; i < count; i++) {
			MKOLSearchRecord r = new MKOLSearchRecord();
			r.cityID = IDS[i];
			r.cityName = NAMES[i];
			r.size = SIZES[i];
			list.add(r);
		}
		return list;
	}

	/**
	 * May be called from any thread; the state changes on the main looper.
	 */
	public boolean start(int cityID) {
		if (indexOf(cityID) < 0) {
			return false;
		}
		handler.post(new DownloadStart(this, cityID));
		return true;
	}

	void begin(int cityID) {
		MKOLUpdateElement e = states.get(cityID);
		if (e == null) {
			e = new MKOLUpdateElement();
			e.cityID = cityID;
			e.cityName = NAMES[indexOf(cityID)];
			states.put(cityID, e);
		} else if (e.status == FINISHED) {
			if (!e.update) {
				return;
			}
			e.ratio = 0;
			e.update = false;
		}
		e.status = WAITING;
		next();
	}

	public boolean pause(int cityID) {
		MKOLUpdateElement e = states.get(cityID);
		if (e == null || e.status == FINISHED) {
			return false;
		}
		e.status = SUSPENDED;
		next();
		return true;
	}

	public boolean remove(int cityID) {
		boolean removed = states.remove(cityID) != null;
		next();
		return removed;
	}

	public MKOLUpdateElement getUpdateInfo(int cityID) {
		return states.get(cityID);
	}

	/**
	 * Null when no city has been started or imported.
	 */
	public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
		if (states.isEmpty()) {
			return null;
		}
		return new ArrayList<MKOLUpdateElement>(states.values());
	}

	public int scan() {
		File[] files = new File(Environment.getExternalStorageDirectory(), "BaiduMapSDK/vmp").listFiles();
		int count = 0;
		for (int i = 0; files != null && i < files.length; i++) {
			String id = files[i].getName().split("\\.")[0];
			int index = id.matches("[0-9]{1,9}") ? indexOf(Integer.parseInt(id)) : -1;
			MKOLUpdateElement e = index < 0 ? null : states.get(IDS[index]);
			if (index >= 0 && (e == null || e.status != FINISHED)) {
				e = new MKOLUpdateElement();
				e.cityID = IDS[index];
				e.cityName = NAMES[index];
				e.ratio = 100;
				e.status = FINISHED;
				states.put(e.cityID, e);
				count++;
			}
		}
		if (count > 0) {
			next();
			if (listener != null) {
				listener.onGetOfflineMapState(TYPE_NEW_OFFLINE, count);
			}
		}
		return count;
	}

	static int indexOf(int cityID) {
		for (int i = 0; i < IDS.length; i++) {
			if (IDS[i] == cityID) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * The city downloading now, or else the first waiting one, which then starts.
	 */
	MKOLUpdateElement next() {
		MKOLUpdateElement waiting = null;
		for (MKOLUpdateElement e : states.values()) {
			if (e.status == DOWNLOADING) {
				return e;
			}
			if (waiting == null && e.status == WAITING) {
				waiting = e;
			}
		}
		if (waiting != null) {
			waiting.status = DOWNLOADING;
			schedule();
		}
		return waiting;
	}

	void advance() {
		MKOLUpdateElement e = next();
		if (e == null) {
			return;
		}
		e.ratio = Math.min(100, e.ratio + 10);
		if (e.ratio == 100) {
			e.status = FINISHED;
			next();
		} else {
			schedule();
		}
		if (listener != null) {
			listener.onGetOfflineMapState(TYPE_DOWNLOAD_UPDATE, e.cityID);
		}
	}

	void schedule() {
		handler.removeCallbacks(step);
		handler.postDelayed(step, 200);
	}
}
