/*
 * Main screen: it sets up the title bar, a city spinner filled from resources, a rotating ad
 * flipper, and three buttons with map, weather and buy click listeners. When no city code is
 * saved, it copies the weather database out of raw resources, loads city data on a background
 * thread and starts periodic Baidu location updates into locationListener; onPause stops them
 * under the same condition. It also handles a double-press back key to exit, an exit menu and a
 * more menu, and Umeng update, feedback and analytics hooks.
 */
package com.quarebex.busticket;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.quarebex.weather.utils.LunarCalendar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.NotificationType;
import com.umeng.fb.UMFeedbackService;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**主Activity*/
public class BusTicketActivity extends BaseActivity {
	
	/**
	 * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
	 * toast.
	 */
	private long lastBackPressTime = 0;//最近一次按后退键时间

	LocationClient locationClient;

	public BusTicketLocationListener locationListener = new BusTicketLocationListener(this);

	private Spinner citySpinner;

	String[] provinces;
	String[][] cityNames;

	private Button leftButton;
	private Button middleButton;
	private Button rightButton;

	private ViewFlipper adFlipper;

	private TextView leftText;
	private TextView rightText;
	private TextView titleView;

	Map locationInfo = new HashMap();
	String[][] cityCodes;

	int areaIndex=0;

	/**把天气数据库从raw资源复制到应用的databases目录*/
	public void copyWeatherDatabase(){
		File file = new File("/data/data/com.quarebex.busticket/databases");
		if (!file.exists()) file.mkdir();
		File outFile = new File(file, "db_weather.db");
        try {
            if (!outFile.exists()) outFile.createNewFile();
        	InputStream inputStream = getApplicationContext().getResources().openRawResource(R.raw.db_weather);
    		FileOutputStream fos = new FileOutputStream(outFile);
            // The whole resource is read into one buffer sized by available() and written over the
            // target, so each call rewrites the database file. I/O errors are printed and
            // swallowed, so callers cannot tell that the copy failed.
            byte[] bs = new byte[inputStream.available()];
            inputStream.read(bs);
            fos.write(bs);
            inputStream.close();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
	}
	
	/**检查网络是否可用，不可用时提示用户*/
	public boolean checkNetwork(){
		// Treats the device as online only when there is an active network that reports itself
		// available. onCreate ignores the boolean and relies on the toast.
		ConnectivityManager manager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = manager.getActiveNetworkInfo();
		if(activeNetInfo != null && activeNetInfo.isAvailable()){
			return true;
		}else{
			Toast.makeText(this, "网络异常，可能无法定位售票网点！", Toast.LENGTH_LONG).show();
			return false;
		}
	}
	
	// 程序入口
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android rejects window feature requests once
		// content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		this.overridePendingTransition(R.anim.zoom_enter,R.anim.zoom_exit); 

		// 初始化友盟更新
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		// setUpdateOnlyWifi(false) above lets the update check run on any connection.
		UmengUpdateAgent.update(this);
		UmengUpdateAgent.setOnDownloadListener(null);

		// 初始友盟意见反馈
		UMFeedbackService.enableNewReplyNotification(this,
				NotificationType.AlertDialog);

		// 定义左，中，右三个button
		leftButton = (Button) findViewById(R.id.bt_left);
		middleButton = (Button) findViewById(R.id.bt_middle);
		rightButton = (Button) findViewById(R.id.bt_right);
		
		// 定义左侧和右侧的文字
		leftText = (TextView) findViewById(R.id.tv_left);
		rightText = (TextView) findViewById(R.id.tv_right);

		// 定义中部文字并绑定xml中的TextView
		titleView = (TextView) findViewById(R.id.tv_middle);

		citySpinner = (Spinner) findViewById(R.id.city);
		ArrayAdapter areaAdapter = new ArrayAdapter(this, R.layout.area_item);
		String[] areaAry = getResources().getStringArray(R.array.area);
		// Each string of R.array.area becomes one spinner entry in array order, so a selected
		// position maps straight back to that array's index.
		for (int i = 0; i < areaAry.length; i++) {
			areaAdapter.add(areaAry[i]);
		}
		areaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		citySpinner.setAdapter(areaAdapter);

		adFlipper = (ViewFlipper)findViewById(R.id.adFlipper);
		adFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.flip_in));
		adFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.flip_out));
		// Flips every 5000 ms; onResume restarts the flipping if it has stopped.
		adFlipper.setFlipInterval(5000);
		adFlipper.startFlipping();
		
		// 给左，中，右三个button添加点击监听
		leftButton.setOnClickListener(new BusTicketMapClickListener(this));
		middleButton.setOnClickListener(new BusTicketWeatherClickListener(this));
		rightButton.setOnClickListener(new BusTicketBuyClickListener(this));
		
		titleView.setText("成都汽车票");
		// The side texts stay in the layout but are made invisible with transparent text and
		// background.
		leftText.setTextColor(Color.TRANSPARENT);
		leftText.setBackgroundColor(0x00FFFFFF);
		rightText.setTextColor(Color.TRANSPARENT);
		rightText.setBackgroundColor(0x00FFFFFF);
		
		citySpinner.setOnItemSelectedListener(new BusTicketAreaSelectedListener(this));

		SharedPreferences preferences = getSharedPreferences("city_code", Context.MODE_PRIVATE);
		
		// An empty or whitespace-only value under key code in the city_code preferences means no
		// city has been stored yet. Only then do the database copy, city loading and location
		// setup run.
		String cityCode = preferences.getString("code", "");

		if (cityCode==null || cityCode.trim().length()==0) {
			copyWeatherDatabase();
			// The copy above finishes synchronously on this thread before CityDataLoader starts on
			// its own thread.
			new Thread(new CityDataLoader(this)).start();

			locationClient = new LocationClient(getApplicationContext());
			locationClient.registerLocationListener(locationListener);
			// Requests GPS, full address data and bd09ll coordinates, with a fix every 10000 ms
			// until locationClient.stop is called in onPause.
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);
			option.setAddrType("all");
			option.setCoorType("bd09ll");
			option.setScanSpan(10000);
			option.disableCache(false);
			locationClient.setLocOption(option);
			locationClient.start();
		}
		
		checkNetwork();

		// The lunar calendar values for today are only logged, not shown on screen.
		Calendar c = Calendar.getInstance();
		//农历
		LunarCalendar lunar = new LunarCalendar(c);
		
		Log.i("生肖", lunar.getZodiac());
		Log.i("干支", lunar.getGanzhi());
		Log.i("初几", lunar.toString());
		Log.i("农历的年月日格式", lunar.getLunarDateString());
		Log.i("yyyy-MM-dd", LunarCalendar.formatDate(c));
		Log.i("yyyy年MM月dd日", lunar.formatChineseDate(c));
		Log.i("yyyy年MM月dd日", lunar.formatChineseDate(c));
		Log.i("星期", (LunarCalendar.getWeekday(c)));
		Log.i("将当前时间转换成要展示的形式", LunarCalendar.formatDisplayTime(c));
		Log.i("星期", (LunarCalendar.getWeekday(c)));

	}

	// 创建底部菜单
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item IDs Menu.FIRST (exit) and Menu.FIRST + 1 (more) are the values
		// onOptionsItemSelected dispatches on.
		menu.add(Menu.NONE, Menu.FIRST, 1, "退出");
		menu.add(Menu.NONE, Menu.FIRST + 1, 2, "更多");
		return super.onCreateOptionsMenu(menu);
	}

	// 按返回键提醒用户
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int action = event.getAction();
		// Within 2000 ms of the previous press the app exits; otherwise the toast shows and the
		// time is recorded. The key is consumed either way.
		if (keyCode == KeyEvent.KEYCODE_BACK && action == KeyEvent.ACTION_DOWN) { // 如果是按下后退键，返回一个boolean值
			long nowBackPressTime = System.currentTimeMillis();
			if (nowBackPressTime - lastBackPressTime > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出成都汽车票",
						Toast.LENGTH_SHORT).show();
				// 记录当前时间
				lastBackPressTime = System.currentTimeMillis();
			}else {
				this.finish();
				System.exit(0);
			}
			return true;
		} 
		
		return super.onKeyDown(keyCode, event);
	}

	/* 菜单点击事件 */
	public boolean onOptionsItemSelected(MenuItem item) {

		// Exit finishes this activity and ends the process, while more opens MoreActivity on top.
		if (item.getItemId() == Menu.FIRST) {
			this.finish();
			System.exit(0);
			android.os.Process.killProcess(android.os.Process.myPid());
		} else if (item.getItemId() == Menu.FIRST + 1) {
			Intent intent = new Intent();
			intent.setClass(this, MoreActivity.class);
			this.startActivity(intent);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		SharedPreferences preferences = getSharedPreferences("city_code", Context.MODE_PRIVATE);
		String cityCode = preferences.getString("code", "");
		// Same test that onCreate uses before creating and starting locationClient, so location
		// updates stop whenever the activity leaves the foreground.
		if (cityCode==null || cityCode.trim().length()==0) {
			locationClient.stop();
		}
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		if (!adFlipper.isFlipping()) {
			adFlipper.startFlipping();
		}
	}

}
