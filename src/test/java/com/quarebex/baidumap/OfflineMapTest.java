/*
 * Robolectric tests for the OfflineMap activity. They cover the hot and full city lists, starting
 * a download from a hot-list row, pausing and resuming it, finishing and deleting a city, and
 * importing a package from external storage. row() builds a row straight from the adapter, so
 * assertions see what a fresh getView shows. The download click posts its start from another
 * thread, so started() polls until city 75 reports status 1 before advancing looper time.
 */
package com.quarebex.baidumap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MKOLUpdateElement;
import com.quarebex.busticket.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OfflineMapTest {
	OfflineMap activity;

	@Before
	public void open() {
		activity = Robolectric.buildActivity(OfflineMap.class).setup().get();
	}

	View row(int list, int position) {
		ListView listView = (ListView) activity.findViewById(list);
		// A null convertView forces a new row, built from the adapter's current data rather than a
		// recycled view.
		return listView.getAdapter().getView(position, null, listView);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static int background(View view) {
		// Compares backgrounds by the drawable resource they were inflated from, because two
		// separately inflated drawables are different objects.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/** Lets the click's thread post start to the main looper (成都 is 75), then runs the download for ms. */
	void started(long ms) throws InterruptedException {
		// Up to 300 rounds of 10 ms, about 3 s. If the start never comes, the loop ends quietly
		// and the later asserts fail.
		for (int i = 0; i < 300; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			MKOLUpdateElement e = activity.offlineMap.getUpdateInfo(75);
			// Status 1 is the downloading state that shows as 下载中 below.
			if (e != null && e.status == 1) {
				break;
			}
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	View localRow() {
		return row(R.id.offlinemap_localmapListView, 0);
	}

	@Test
	public void cityListsShowNamesAndSizes() {
		// Three hot cities. Sizes show in megabytes with one decimal, such as 1.5M, while 重庆 in
		// the full list shows 921K.
		assertEquals(3, ((ListView) activity.findViewById(R.id.offlinemap_hotmapListView)).getAdapter().getCount());
		View shanghai = row(R.id.offlinemap_hotmapListView, 2);
		assertEquals("上海", text(shanghai, R.id.city_name));
		assertEquals("1.5M", text(shanghai, R.id.citysize));
		assertEquals("3.1M", text(row(R.id.offlinemap_hotmapListView, 1), R.id.citysize));
		View chongqing = row(R.id.offlinemap_offlineMapView, 3);
		assertEquals("重庆", text(chongqing, R.id.city_name));
		assertEquals("921K", text(chongqing, R.id.citysize));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.offlinemap_citylistscrollview).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.offlinemap_localMap_linearLayout).getVisibility());
	}

	@Test
	public void downloadGreysButtonAndShowsProgressInLocalTab() throws Exception {
		TextView download = (TextView) row(R.id.offlinemap_hotmapListView, 0).findViewById(R.id.download);
		// Green marks a city that can be downloaded. After the click the button turns grey and
		// unclickable, and the local tab replaces the city list.
		assertEquals(R.drawable.bg_button_green, background(download));
		download.performClick();
		assertEquals("开始下载成都离线地图", ShadowToast.getTextOfLatestToast());
		assertFalse(download.isClickable());
		assertEquals(R.drawable.bg_button_gray, background(download));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.offlinemap_localMap_linearLayout).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.offlinemap_citylistscrollview).getVisibility());
		started(200);
		assertEquals("成都", text(localRow(), R.id.cityname));
		assertEquals("下载中", text(localRow(), R.id.state));
		// 200 ms after the start reads 10% and 400 ms more reads 30%, so the download gains about
		// 10% per 200 ms.
		assertEquals("10%", text(localRow(), R.id.ratio));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals("30%", text(localRow(), R.id.ratio));
		// a fresh row of the started city stays grey
		assertEquals(R.drawable.bg_button_gray, background(row(R.id.offlinemap_hotmapListView, 0).findViewById(R.id.download)));
	}

	@Test
	public void pauseAndResume() throws Exception {
		row(R.id.offlinemap_hotmapListView, 0).findViewById(R.id.download).performClick();
		started(200);
		TextView retry = (TextView) localRow().findViewById(R.id.retry);
		assertEquals("暂停", retry.getText().toString());
		// The label flips to 继续 at once, and a further second leaves the ratio at 10%, so nothing
		// advances while paused.
		retry.performClick();
		assertEquals("继续", retry.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals("下载暂停", text(localRow(), R.id.state));
		assertEquals("10%", text(localRow(), R.id.ratio));
		localRow().findViewById(R.id.retry).performClick();
		// Resuming is awaited with started() like the first start, and progress goes on from 10%
		// to 20%.
		started(200);
		assertEquals("下载中", text(localRow(), R.id.state));
		assertEquals("暂停", text(localRow(), R.id.retry));
		assertEquals("20%", text(localRow(), R.id.ratio));
	}

	@Test
	public void finishedCityShowsDoneAndDeleteRemovesIt() throws Exception {
		row(R.id.offlinemap_hotmapListView, 0).findViewById(R.id.download).performClick();
		// At about 10% per 200 ms, 2000 ms is enough to reach 100%.
		started(2000);
		View done = localRow();
		assertEquals("最新", text(done, R.id.state));
		assertEquals("完成", text(done, R.id.retry));
		assertFalse(done.findViewById(R.id.retry).isEnabled());
		done.findViewById(R.id.delete).performClick();
		// Delete empties the local list and makes the hot-list button green and clickable again.
		assertEquals(0, ((ListView) activity.findViewById(R.id.offlinemap_localmapListView)).getAdapter().getCount());
		View download = row(R.id.offlinemap_hotmapListView, 0).findViewById(R.id.download);
		assertEquals(R.drawable.bg_button_green, background(download));
		assertTrue(download.isClickable());
	}

	@Test
	public void importFromSdCard() throws Exception {
		ViewGroup local = (ViewGroup) activity.findViewById(R.id.offlinemap_localMap_linearLayout);
		local.getChildAt(0).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("没有导入离线包"));
		File folder = new File(Environment.getExternalStorageDirectory(), "BaiduMapSDK/vmp");
		// An empty file named after city id 75 in BaiduMapSDK/vmp is enough for 成都 to be imported.
		assertTrue(folder.mkdirs() && new File(folder, "75.dat").createNewFile());
		// Switching to the local tab runs the import again, which now finds one package and lists
		// it as up to date.
		activity.findViewById(R.id.offlinemap_localmapTab).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("成功导入 1 个离线包"));
		assertEquals("成都", text(localRow(), R.id.cityname));
		assertEquals("最新", text(localRow(), R.id.state));
	}
}
