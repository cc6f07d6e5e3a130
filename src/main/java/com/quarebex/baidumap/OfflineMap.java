/*
 * Activity that manages offline map data. On creation it makes sure the shared map manager exists
 * and builds a map view whose controller starts the offline map engine. It then fills the
 * hot-city, offline-city and downloaded-map lists. The engine reports back through
 * onGetOfflineMapState, which re-reads the download info and notifies the list adapters. Two
 * button handlers switch between the city-list and local-map panels by toggling visibility, and a
 * third imports packages by scanning storage.
 */
package com.quarebex.baidumap;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MKOLSearchRecord;
import com.baidu.mapapi.map.MKOLUpdateElement;
import com.baidu.mapapi.map.MKOfflineMap;
import com.baidu.mapapi.map.MKOfflineMapListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.quarebex.busticket.FinishBaseActivity;
import com.quarebex.busticket.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class OfflineMap extends FinishBaseActivity implements MKOfflineMapListener {
	
	private Button cityListButton;
	private Button localMapButton;
	
	private TextView titleView;
	private TextView cityListTab;
	private TextView localMapTab;
	
	private MapView mapView = null;  
    public MKOfflineMap offlineMap = null;
    private MapController mapController = null; 
    
	
	ArrayList updateInfoList = null;
	private UpdateInfoAdapter updateInfoAdapter = null;
	OfflineCityAdapter offlineCityAdapter = null;
	OfflineCityAdapter hotCityAdapter;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		//百度
		QuarebexApplication app = (QuarebexApplication) this.getApplication();
		// The application's own onCreate also creates this manager; this guard builds one here
		// only if the shared field is still null, so a manager exists before the MapView below is
		// made.
		if (app.mapManager == null) {
			app.mapManager = new BMapManager(this);
			app.mapManager.init("YOUR_BAIDU_MAP_KEY", new NetworkErrorListener());
		}
		
		// requestWindowFeature has to run before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.offline_map_main);
		
		this.overridePendingTransition(R.anim.in_rightleft, R.anim.out_rightleft);
		
		// The view is never added to the layout; here it only supplies the controller the offline
		// engine is initialised with, plus the pause, resume and destroy calls below.
		mapView = new MapView(this); 

		mapController = mapView.getController();
		
		offlineMap = new MKOfflineMap();
		// Passing this as the listener routes every engine event into onGetOfflineMapState.
		offlineMap.init(mapController, this);

		initView();		
	}

	@Override
	protected void onDestroy() {
		// The offline engine is released before the map view whose controller it was initialised
		// with.
		offlineMap.destroy();
		mapView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		mapView.onResume();
		super.onResume();
	}
	
	/**
	 * @param type
	 * @param state
	 */
	@Override
	public void onGetOfflineMapState(int type, int state) {
		// The meaning of state depends on type, and any type other than the two handled is
		// ignored.
		switch (type) {
		case MKOfflineMap.TYPE_DOWNLOAD_UPDATE: {
			// For download updates, state is passed straight to getUpdateInfo; a null element
			// means nothing to show, so no refresh happens.
			MKOLUpdateElement update = offlineMap.getUpdateInfo(state);
			//判断是否已经下载完毕
			if (update != null) {
				refreshData();
			}
		}
			break;
		// Here state is logged as the number of newly added packages.
		case MKOfflineMap.TYPE_NEW_OFFLINE:
			// 有新离线地图安装
			Log.d("OfflineDemo", String.format("add offlinemap num:%d", state));
			// Shows the imported cities in the local list.
			refreshData();
			break;
		default:
			break;
		}
	}
	
	private void initView() {
		//选项标签
		cityListTab = (TextView)(this.findViewById(R.id.offlinemap_citylistTab));
		localMapTab = (TextView)(this.findViewById(R.id.offlinemap_localmapTab));
		
		titleView = (TextView)this.findViewById(R.id.offlinemap_titleView);
		titleView.setText("离线地图");
		
		//实现城市列表标签按钮的监听
		cityListTab.setClickable(true);
		cityListTab.setOnClickListener(new OfflineMapCloseListener(this));
		
		//实现本地地图标签按钮监听
		localMapTab.setClickable(true);
		localMapTab.setOnClickListener(new LocalMapTabClickListener(this));
		
		//1.选项按钮
        cityListButton = (Button)(this.findViewById(R.id.offlinemap_cityListButton));
        localMapButton = (Button)(this.findViewById(R.id.offlinemap_localMapButton));

        //热门城市listview
        ListView hotListView = (ListView) findViewById(R.id.offlinemap_hotmapListView);
		ArrayList<String> hotContentList = new ArrayList<String>();
		ArrayList<MKOLSearchRecord> hotRecords = offlineMap.getHotCityList();
		if (hotRecords != null) {

			// Hot-city labels read name(id)   --   size, with the size taken from formatSize.
			for (MKOLSearchRecord r : hotRecords) {
				StringBuilder b = new StringBuilder();
				b.append(r.cityName).append("(").append(r.cityID).append(")")
						.append("   --   ").append(formatSize(r.size));
				hotContentList.add(b.toString());
			}
		}
		ArrayAdapter<String> hotCityListNameAdapter = new ArrayAdapter<String>(
				this, R.layout.offline_map_text, hotContentList);
		
		 hotCityAdapter = new OfflineCityAdapter(this, this, hotRecords);
		
		//显示热门城市
		hotListView.setAdapter(hotCityAdapter);

        //离线城市listview
        ListView clListView = (ListView) findViewById(R.id.offlinemap_offlineMapView);
		ArrayList<String> cityContentList = new ArrayList<String>();
		ArrayList<MKOLSearchRecord> records = offlineMap.getOfflineCityList();
		if (records != null) {

			for (MKOLSearchRecord r : records) {
				StringBuilder b = new StringBuilder();
				// Offline-city labels wrap only the size in full-width parentheses, e.g. 512000
				// bytes shows as "（500K）" after the name.
				b.append(r.cityName).append("（").append(formatSize(r.size))
						.append("）");
				cityContentList.add(b.toString());
			}
		}
		ArrayAdapter<String> citiListNameAdapter = new ArrayAdapter<String>(
				this, R.layout.offline_map_text, cityContentList);
		
		 offlineCityAdapter = new OfflineCityAdapter(this, this, records);
		
		//显示离线城市
		clListView.setAdapter(offlineCityAdapter);

		//2.布局
		LinearLayout clLayout = (LinearLayout)(this.findViewById(R.id.offlinemap_cityList_linearLayout));
		LinearLayout lmLayout = (LinearLayout) (this.findViewById(R.id.offlinemap_localMap_linearLayout));
		ScrollView cityListScrollView = (ScrollView)(this.findViewById(R.id.offlinemap_citylistscrollview));
		
		// The starting panel state matches clickCityListButton: city list and its scroll view
		// shown, local panel hidden.
		lmLayout.setVisibility(View.GONE);
		clLayout.setVisibility(View.VISIBLE);
		cityListScrollView.setVisibility(View.VISIBLE);
		
        updateInfoList = (ArrayList<MKOLUpdateElement>) offlineMap.getAllUpdateInfo();
        
        // A null result is replaced with an empty list, so the field is never null once initView
        // has run.
        if (updateInfoList == null)
            updateInfoList = new ArrayList<MKOLUpdateElement>();
		
        ListView lmListView = (ListView) findViewById(R.id.offlinemap_localmapListView);
		updateInfoAdapter = new UpdateInfoAdapter(this);
		lmListView.setAdapter(updateInfoAdapter);	
	}
	
	/**
	 * 
	 * 格式化显示大小 byte
	 * 
	 */
	public String formatSize(int size) {
		String str = "";
		// Below 1048576 bytes it uses integer division, which truncates: 512000 gives "500K" and
		// 1500 gives "1K". From 1048576 up it divides by a double and keeps one decimal, so
		// 1572864 gives "1.5M".
		if (size < 1024 * 1024) {
			str = String.format("%dK", size / 1024);
		} else {
			str = String.format("%.1fM", size / (1024 * 1024.0));
		}
		return str;
	}

	
	public void refreshData() {
		// Re-reads every download element, falling back to an empty list on null, then notifies
		// the local, hot and offline adapters so all three lists redraw.
		updateInfoList = (ArrayList<MKOLUpdateElement>) offlineMap.getAllUpdateInfo();
        if (updateInfoList == null) 
        {
        	updateInfoList = new ArrayList<MKOLUpdateElement>();
        }
        updateInfoAdapter.notifyDataSetChanged();
        hotCityAdapter.notifyDataSetChanged();
        offlineCityAdapter.notifyDataSetChanged();
	}

	/**
	 * 刷新离线地图的下载信息
	 */
	public void refreshUpdateInfo() {
        // Same re-read as refreshData, but only the local-map adapter is notified.
        updateInfoList = (ArrayList<MKOLUpdateElement>) offlineMap.getAllUpdateInfo();
        if (updateInfoList == null)
                updateInfoList = new ArrayList<MKOLUpdateElement>();
        updateInfoAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 点击城市列表按钮
	 * @param view
	 */
	public void clickCityListButton(View view){
		//布局
		LinearLayout clLayout = (LinearLayout)(this.findViewById(R.id.offlinemap_cityList_linearLayout));
		LinearLayout lmLayout = (LinearLayout) (this.findViewById(R.id.offlinemap_localMap_linearLayout));
		ScrollView cityListScrollView = (ScrollView)(this.findViewById(R.id.offlinemap_citylistscrollview));
		
		// The views are looked up again on each click. The local panel is hidden, the city panel
		// and scroll view are shown, and the button backgrounds flip so the left button looks
		// selected.
		lmLayout.setVisibility(View.GONE);
		clLayout.setVisibility(View.VISIBLE);
		cityListScrollView.setVisibility(View.VISIBLE);
		
		cityListButton.setBackgroundResource(R.drawable.ic_leftup_selected);
		localMapButton.setBackgroundResource(R.drawable.ic_rightup_normal);
    }
	
	/**
	 * 点击本地地图按钮
	 * @param view
	 */
    public void clickLocalMapListButton(View view) {
    	//布局
		LinearLayout clLayout = (LinearLayout)(this.findViewById(R.id.offlinemap_cityList_linearLayout));
		LinearLayout lmLayout = (LinearLayout) (this.findViewById(R.id.offlinemap_localMap_linearLayout));
		ScrollView cityListScrollView = (ScrollView)(this.findViewById(R.id.offlinemap_citylistscrollview));
		
		// Mirror of clickCityListButton: local panel shown, city panel and scroll view hidden, and
		// the right button drawn as selected.
		lmLayout.setVisibility(View.VISIBLE);
		clLayout.setVisibility(View.GONE);
		cityListScrollView.setVisibility(View.GONE);
	    
		cityListButton.setBackgroundResource(R.drawable.ic_leftup_normal);
		localMapButton.setBackgroundResource(R.drawable.ic_rightup_selected);
		
    }
    
    
    /**
     * 从SD卡导入离线包
     */
    public void importFromSDCard(View view) {
    	// scan returns how many packages it imported. Zero produces a message that the packages
    	// may be in the wrong place or already imported; otherwise the count is shown.
    	int num = offlineMap.scan();
    	String msg = "";
    	if (num == 0) {
    		msg = "没有导入离线包，这可能是离线包放置位置不正确，或离线包已经导入过";
    	} else {
    		msg = String.format("成功导入 %d 个离线包，可以在下载管理中查看", num);
    	}
    	Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

    }
}
