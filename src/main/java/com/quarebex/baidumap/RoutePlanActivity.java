/*
 * Shows a route on a Baidu map from the device's current location to a destination given in the
 * starting intent. onCreate stores the destination in microdegrees, starts a location client, and
 * adds the compass and destination marker overlays. It wires the drive, transit and walk buttons
 * to searchRoute, while the navigation button hands off to the Baidu Maps app. Search results come
 * back through the listener passed to MKSearch.init. The fields route, transitOverlay, routeType
 * and stepIndex are read by nodeClick and showRouteDetail, which step through the route or list
 * it. The location client runs between onResume and onPause, and the map view is paused, resumed,
 * saved and destroyed along with the activity.
 */
package com.quarebex.baidumap;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.Geometry;
import com.baidu.mapapi.map.Graphic;
import com.baidu.mapapi.map.GraphicsOverlay;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.Symbol;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviPara;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKTransitRoutePlan;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.quarebex.busticket.BaseActivity;
import com.quarebex.busticket.R;
import com.quarebex.busticket.TextViewS;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

public class RoutePlanActivity extends BaseActivity{
	Button mButtonDrive = null;	// 驾车搜索
	Button mButtonTransit = null;	// 公交搜索
	Button mButtonWalk = null;		// 步行搜索
	Button mButtonNavi = null;
	Button prevStepButton=null;
	Button nextStepButton=null;
	/**
	 * Starts at -2, below the -1 floor that nodeClick checks, so step browsing does nothing until
	 * this is raised to -1 or more.
	 */
	int stepIndex=-2;//节点索引,供浏览节点时使用
	MKRoute route = null;	// 保存驾车/步行路线数据的变量，供浏览节点时使用
	/**
	 * Used when routeType is 1, which is transit; route is used when routeType is 0 (drive) or 2
	 * (walk).
	 */
	TransitOverlay transitOverlay = null;
	RouteOverlay routeOverlay = null;
	boolean useDefaultIcon = false;
	private TextView popupText = null;
	private View viewCache = null;
	MapView mapView = null;
	MKSearch search = null;
	
	private PopupWindow popupWindow;
	private View popupView;
	private View[] popupItems;
	private RelativeLayout mapLayout;
	/**
	 * Screen width in pixels, read in onCreate and used to size the options popup.
	 */
	private int width;

	TextViewS hintView;
	CheckBox overlookCheck;
	RadioGroup modeGroup;
	/**
	 * Destination latitude and longitude in integer microdegrees (degrees × 1e6), as GeoPoint
	 * expects.
	 */
	int destLat;
	int destLon;
	String destName;
	String cityName;
	View extraPanel;
	View infoPanel;
	private TextView fromView;
	private TextView toView;
	private TextView routeNameView;
	private Button locateButton;
	private Button detailButton;
	Button distanceLabel;
	/**
	 * Placement of distanceLabel on the map; showDistanceLabel rebuilds it each time it runs.
	 */
	MapView.LayoutParams labelLayoutParams = null;
	
	/**
	 * Returns the status bar height in pixels, or 0 if both ways of finding it fail.
	 */
	public static int getStatusBarHeight(Activity activity) {  
        // 获取状况栏高度  
        Rect frame = new Rect();    
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);    
        // The top of the visible display frame is the status bar height once the window is laid
        // out; before that it reads 0, which triggers the fallback below.
        int statusBarHeight = frame.top;    
        if (statusBarHeight == 0) {  
            try {  
                // Fallback reads the resource id of status_bar_height from the platform's internal
                // dimen class by reflection, then turns it into pixels. Any of the caught
                // exceptions leaves the result at 0.
                Class<?> c = Class.forName("com.android.internal.R$dimen");  
                Object o = c.newInstance();  
                Field field = c.getField("status_bar_height");  
                int x = Integer.parseInt(field.get(o).toString());  
                statusBarHeight = activity.getResources()  
                        .getDimensionPixelSize(x);  
            } catch (ClassNotFoundException e) {  
                e.printStackTrace();  
            } catch (IllegalAccessException e) {  
                e.printStackTrace();  
            } catch (InstantiationException e) {  
                e.printStackTrace();  
            } catch (NumberFormatException e) {  
                e.printStackTrace();  
            } catch (IllegalArgumentException e) {  
                e.printStackTrace();  
            } catch (SecurityException e) {  
                e.printStackTrace();  
            } catch (NoSuchFieldException e) {  
                e.printStackTrace();  
            }  
        }  
        return statusBarHeight;  
    }  

	public ProgressDialog progressDialog;//进度条
    LocationClient locationClient = null;
	LocationData locationData = null;
	/**
	 * Registered with locationClient in onCreate and unregistered in onDestroy.
	 */
	public LocationReceiver myListener = new LocationReceiver(this);	
	RoutePlanLocationOverlay compassOverlay = null;	    // 定位图层
	boolean requestingLocation = false;//是否手动触发请求定位
	/**
	 * True until the first location fix, so that fix can centre the map.
	 */
	boolean autoCenter = true; // 是否首次定位
	
	RoutePlanOverlay markerOverlay = null;
	int drivingSearchCount = 0;
	int transitSearchCount = 0;
	int walkingSearchCount = 0;
	
	/**
	 * Builds the map options popup; it must run before showMapOptionsAt, which uses popupWindow.
	 * The traffic box mirrors QuarebexApplication.isTrafficEnabled and the satellite box mirrors
	 * isSatelliteEnabled. onCreate applies the same two flags to the map, so the boxes start in step
	 * with it.
	 */
	private void showMapOptions(int resourceId){
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		//获取Layout
		popupView = inflater.inflate(resourceId, null);
		
		// Popup is as wide as the screen less twice the status bar height. For example, a 1080 px
		// screen with a 60 px bar gives 960 px.
		popupWindow = new PopupWindow(popupView, width-this.getStatusBarHeight(this)*2,ViewGroup.LayoutParams.WRAP_CONTENT);

		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.adagucci_round_view));
		popupWindow.update();
		//动画效果  
		popupWindow.setAnimationStyle(R.style.popwin_anim_style);
		//设置点击事件
		popupWindow.setTouchable(true);

		//设置焦点
		popupWindow.setFocusable(true);
		//点击外部关闭
		popupWindow.setOutsideTouchable(true);
		// Toggling either box goes to its own listener. The surrounding rows get their own click
		// listeners, separate from the boxes.
		CheckBox tv_traffic=((CheckBox)popupView.findViewById(R.id.tv_traffic));
		CheckBox tv_stallite = ((CheckBox)popupView.findViewById(R.id.tv_stallite));
		tv_traffic.setChecked(QuarebexApplication.isTrafficEnabled);
		tv_stallite.setChecked(QuarebexApplication.isSatelliteEnabled);
		Log.i("mapView.isTraffic()", "-------------------------------"+mapView.isTraffic()+"");
		Log.i("mapView.isSatellite()", "-------------------------------"+mapView.isSatellite()+"");
		tv_traffic.setOnCheckedChangeListener(new TrafficToggleListener(this));
		tv_stallite.setOnCheckedChangeListener(new SatelliteToggleListener(this));

		
		popupItems = new View[3];
		
		popupItems[0] = popupView.findViewById(R.id.tv_traffic_area);
		popupItems[1] = popupView.findViewById(R.id.tv_stallite_area);
		popupItems[0].setOnClickListener(new NoOpClickListener(this));
		popupItems[1].setOnClickListener(new PlaceholderClickListener(this));
	}
	
	/**
	 * Shows the options popup centred horizontally, just below the map frame. The y offset is the
	 * frame height plus the status bar height. A second call while it is showing does nothing.
	 * popupWindow must already exist, which onCreate ensures by calling showMapOptions.
	 */
	final void showMapOptionsAt(View anchor){
		if(!popupWindow.isShowing()){
			popupWindow.showAtLocation(anchor, Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, mapLayout.getHeight()+this.getStatusBarHeight(this));
		}
	}

	/**
	 * Redraws the destination label with the straight-line distance from the last known location
	 * to the destination.
	 */
	public void showDistanceLabel() 
	{
		// Removes any earlier label so that only one copy stays on the map.
		if (distanceLabel!=null) mapView.removeView(distanceLabel);
		// locationData holds degrees, while GeoPoint takes integer microdegrees (degrees × 1e6).
		// destLat and destLon are already stored in microdegrees.
		int distance=(int) DistanceUtil.getDistance
		(new GeoPoint((int)(locationData.latitude*1000000),(int)(locationData.longitude*1000000)), new GeoPoint(destLat,destLon));
		String title=new String();
		// Under 1000 m the distance is shown in metres. Otherwise it is shown in kilometres with
		// one decimal, truncated: 2345 m gives 2.3 km, 2050 m gives 2.0 km, and 999 m gives 999 m.
		if (distance<1000)
		{
			title="距您"+distance+"米";
		}
			else {if (distance%1000<100)
			title="距您"+(distance-distance%1000)/1000+".0公里";
			else title="距您"+(distance-distance%1000)/1000+"."+distance%1000/100+"公里";
		}
		distanceLabel.setText("   "+destName+"（"+title+"）"+"   ");
		distanceLabel.setTextColor(this.getResources().getColor(R.color.black));
		GeoPoint bottomPosition = new GeoPoint(destLat,destLon);
		// Anchors the label's bottom centre at the destination, lifted 60 px so it sits above the
		// marker.
		labelLayoutParams = new MapView.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, 
				ViewGroup.LayoutParams.WRAP_CONTENT, 
				bottomPosition, 
				0, 
				-60, 
				MapView.LayoutParams.BOTTOM_CENTER);
		mapView.addView(distanceLabel, labelLayoutParams);
	}
	 
	/**
	 * Starts a search from the current location to the destination, chosen by which button v is.
	 * Resetting countdown to 0 makes CountdownHandler restart its count at 60 on the next message.
	 */
	void searchRoute(View v){
		countdown = 0;
		MKPlanNode stNode = new MKPlanNode();
		stNode.pt = new GeoPoint((int)(locationData.latitude*1E6),(int)(locationData.longitude*1E6));
		MKPlanNode enNode = new MKPlanNode();
		enNode.pt = new GeoPoint(destLat,destLon);
		
		// Driving and walking searches pass the fixed city name 成都 for both ends. The progress
		// dialog is shown before each search call.
		if(mButtonDrive.equals(v)){	// 驾车
			progressDialog.show();
			search.drivingSearch("成都", stNode, "成都", enNode);
		}
		else if (mButtonTransit.equals(v)){	// 公交
			progressDialog.show();
			// Transit search is the only one that uses cityName.
			search.transitSearch(cityName, stNode, enNode);
		}
		else if (mButtonWalk.equals(v)){	// 步行
			progressDialog.show();
			search.walkingSearch("成都", stNode, "成都", enNode);					
		}
		else if (mButtonNavi.equals(v)){	// 导航
			Toast.makeText(getApplicationContext(), "正在搜索...", Toast.LENGTH_SHORT).show();
			startNavigation();
		}
	}
	protected void onInitDone() {
		
	}

	/**
	 * 查看路线节点详情时调用
	 */
	public void nodeClick(View v){
		// A fresh bubble view is inflated on each click and rendered to a bitmap for popupOverlay.
		viewCache = getLayoutInflater().inflate(R.layout.custom_text_view, null);
		popupText =(TextView) viewCache.findViewById(R.id.textcache);

		// For driving or walking, browsing covers every step from 0 to getNumSteps()-1. The first
		// next click from -1 lands on step 0. prev stops at 0.
		if(routeType == 0 || routeType ==2  ){
			// Returns with no effect when there is no route or stepIndex is out of range. This
			// includes the initial -2.
			if ((stepIndex < -1 )|| route == null || stepIndex >= route.getNumSteps()) return;
			// prevStepButton and nextStepButton are different views, so only one of the two blocks
			// can run per click.
			if (prevStepButton.equals(v) && stepIndex>0){
				stepIndex--;
				//将地图中心移到该节点
				mapView.getController().animateTo(route.getStep(stepIndex).getPoint());
				popupText.setBackgroundResource(R.drawable.popup2);
				popupText.setText("   "+route.getStep(stepIndex).getContent()+ "   ");
				popupOverlay.showPopup(BitmapUtil.fromView(popupText), route.getStep(stepIndex).getPoint(),5);
				
			}
			if (nextStepButton.equals(v) && stepIndex<(route.getNumSteps()-1)){
				stepIndex++;
				mapView.getController().animateTo(route.getStep(stepIndex).getPoint());
				popupText.setBackgroundResource(R.drawable.popup2);
				popupText.setText("   "+route.getStep(stepIndex).getContent()+ "   ");
				popupOverlay.showPopup(BitmapUtil.fromView(popupText), route.getStep(stepIndex).getPoint(),5);				
			}
		}
		// For transit, browsing is limited to items 1 through size-2, leaving out the first and
		// last overlay items. With 6 items, stepIndex moves between 1 and 4.
		if (routeType == 1){
			if ((stepIndex < -1 ) || transitOverlay==null || stepIndex >= transitOverlay.getAllItem().size())	return;
			if (prevStepButton.equals(v) && stepIndex>1){
				stepIndex--;
				mapView.getController().animateTo(transitOverlay.getItem(stepIndex).getPoint());
				popupText.setBackgroundResource(R.drawable.popup2);
				popupText.setText("   "+transitOverlay.getItem(stepIndex).getTitle()+ "   ");
				popupOverlay.showPopup(BitmapUtil.fromView(popupText), transitOverlay.getItem(stepIndex).getPoint(),5);				
			}
			if (nextStepButton.equals(v) && stepIndex<(transitOverlay.getAllItem().size()-2)){
				stepIndex++;
				mapView.getController().animateTo(transitOverlay.getItem(stepIndex).getPoint());
				popupText.setBackgroundResource(R.drawable.popup2);
				popupText.setText("   "+transitOverlay.getItem(stepIndex).getTitle()+ "   ");
				popupOverlay.showPopup(BitmapUtil.fromView(popupText), transitOverlay.getItem(stepIndex).getPoint(),5);				
			}
		}
	}
	
	/**
	 * Builds a straight red line, 2 px wide and fully opaque, from the current location to the
	 * destination, as a Graphic the caller can add to a GraphicsOverlay.
	 */
	public Graphic buildRouteLine()
	{
		// locationData holds degrees, so they are scaled by 1e6 to match the microdegree
		// destination.
		int startLat = (int)(locationData.latitude*1E6);
		int startLon = (int)(locationData.longitude*1E6);
		
		GeoPoint startPoint = new GeoPoint(startLat,startLon);
		
		int endLat = destLat;
		int endLon = destLon;
		
		GeoPoint endPoint = new GeoPoint(endLat,endLon);
		Geometry slgeometry = new Geometry();
		GeoPoint [] lPoints = {startPoint,endPoint};
		slgeometry.setPolyLine(lPoints);
		// 线样式对象
		Symbol slineSymbol = new Symbol();
		Symbol.Color slineSymbolColor = slineSymbol.new Color();
		slineSymbolColor.red=255;
		slineSymbolColor.green=0;
		slineSymbolColor.blue=0;
		slineSymbolColor.alpha=255;
		slineSymbol.setLineSymbol(slineSymbolColor, 2);
		Graphic slinegraphic = new Graphic(slgeometry,slineSymbol);	
		return slinegraphic;
	}
	
	/**
	 * Opens a dialog that lists the current route's steps. If neither a driving or walking route
	 * nor a transit overlay exists, it shows a toast instead.
	 */
	public void showRouteDetail()
	{
		StringBuffer sb=new StringBuffer();		
		if (route==null&&transitOverlay==null)
		Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		else {
		// Driving and walking steps are numbered i+1. Steps with null content are skipped, but the
		// numbers keep their index, so gaps can appear.
		if ((this.routeType==0)||(routeType==2)){
				int iSize = route.getNumSteps();
				for(int i=0;i<iSize;i++)
				if (route.getStep(i).getContent()!=null)
				{
					String str=""+(i+1)+"."+route.getStep(i).getContent()+"\n";
					sb.append(str);
				}}
		// Transit items start at index 1 and are numbered by their index, so the list begins at 1.
		if (this.routeType==1){
			int iSize = transitOverlay.getAllItem().size();
			for(int i=1;i<iSize;i++)
			if (transitOverlay.getItem(i).getTitle()!=null)
			{
				String str=""+(i)+"."+transitOverlay.getItem(i).getTitle()+"\n";
				sb.append(str);
			}
		}		
		final Dialog routeDetailDialog=new Dialog(RoutePlanActivity.this, R.style.Theme_CustomDialog);         

		View routeDetail = getLayoutInflater().inflate(R.layout.routedetail, null);
		TextView tv=(TextView) routeDetail.findViewById(R.id.tv_content_routedetail);
		Button btn=(Button) routeDetail.findViewById(R.id.button7_routedetail);
		TextView tit=(TextView) routeDetail.findViewById(R.id.tv_title_routedetail);
		String title=new String();
		switch (this.routeType){
		case 0:title="路线详情（自驾-最少时间）";break;
		// The transit title shows the content of the first plan in the overlay.
		case 1:title="路线详情（公交-"+((MKTransitRoutePlan) transitOverlay.mPlan.get(0)).getContent()+"）";break;
		case 2:title="路线详情（步行）";break;
		default:break;
		}
		tit.setText(title);
		tv.setText(sb.toString());
		
		routeDetailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //without title
	    // Uses the system alert window type, so the dialog's window is not tied to the activity's
	    // window token.
	    routeDetailDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

	    routeDetailDialog.setContentView(routeDetail);

	    routeDetailDialog.setCanceledOnTouchOutside(true); //to dismiss when touched outside.

	    routeDetailDialog.show();
		
		// The dialog's own button closes it through DialogDismissClickListener.
		btn.setOnClickListener(new DialogDismissClickListener(this, routeDetailDialog));
		}
	}
	
	/**
	 * requestingLocation marks the next fix as one the user asked for.
	 */
	public void requestLocation()
	{
		requestingLocation = true;
		locationClient.requestLocation();
		Toast.makeText(getApplicationContext(),
				"正在定位...", Toast.LENGTH_SHORT).show();
	}
	/**
	 * Opens turn-by-turn navigation in the Baidu Maps app, from the current location to the
	 * destination.
	 */
	public void startNavigation() 
	{
		
		 //构建导航参数

		int startLat = (int)(locationData.latitude*1E6);
		int startLon = (int)(locationData.longitude*1E6);
		
		GeoPoint startPoint = new GeoPoint(startLat,startLon);
		
		int endLat = destLat;
		int endLon = destLon;
		
		GeoPoint endPoint = new GeoPoint(endLat,endLon);
		
       NaviPara para = new NaviPara();
       para.startPoint = startPoint;
       para.startName = "从这里出发";
      para.endPoint = endPoint;
       para.endName = destName;

      try {
    	   BaiduMapNavigation.openBaiduMapNavi(para, this);
       } catch (BaiduMapAppNotSupportNaviException e) {
           e.printStackTrace();
           AlertDialog.Builder builder = new AlertDialog.Builder(this);
           builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
            builder.setTitle("提示");
           builder.setPositiveButton("确认", new NavigationInstallListener(this));
            builder.setNegativeButton("取消", new DismissDialogListener(this));
           builder.create().show();
     }
	}
    
    /**
     * 响应地图内气泡
     */
    public void initPopupOverlay(){

	    PopupClickLogger popListener = new PopupClickLogger(this);

	    // popupOverlay must exist before nodeClick shows step bubbles. MapTouchListener checks it
	    // for null before hiding it.
	    popupOverlay = new PopupOverlay(mapView,popListener);

    }
    
    GraphicsOverlay graphicsOverlay = null;

	/**
	 * Views are looked up before listeners are attached. showMapOptions runs last because it needs
	 * width and mapView.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		QuarebexApplication app = (QuarebexApplication)this.getApplication();
		setContentView(R.layout.routeplan);
		this.setTitle("路线规划功能");
		overridePendingTransition (R.anim.push_left_in, R.anim.push_left_out);
		mapView = (MapView)findViewById(R.id.bmapView);
		//设置启用内置的缩放控件
		mapView.setBuiltInZoomControls(true);
		MapController mMapController=mapView.getController();
		//得到mMapView的控制权,可以用它控制和驱动平移和缩放
		
		mMapController.setZoom(12);//设置地图zoom级别
		mMapController.enableClick(true);
		// Satellite and traffic layers start from the application-wide flags, matching the
		// checkboxes that showMapOptions builds later.
		mapView.setSatellite(QuarebexApplication.isSatelliteEnabled);
		mapView.setTraffic(QuarebexApplication.isTrafficEnabled);
		mButtonDrive = (Button)findViewById(R.id.drive);
		mButtonTransit = (Button)findViewById(R.id.transit);
		mButtonWalk = (Button)findViewById(R.id.walk);
		mButtonNavi = (Button)findViewById(R.id.button_weather);
		prevStepButton = (Button)findViewById(R.id.prevStep);
		nextStepButton = (Button)findViewById(R.id.nextStep);
		
		// Step buttons start hidden. This class never makes them visible again.
		prevStepButton.setVisibility(View.INVISIBLE);
		nextStepButton.setVisibility(View.INVISIBLE);
		
		distanceLabel = new Button(this);
		distanceLabel.setBackgroundResource(R.drawable.popup2);
		
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在加载路线...");
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
	   
		modeGroup=(RadioGroup) findViewById(R.id.routetype);
		// Changes to the route-type radio group go to SearchModeListener.
		modeGroup.setOnCheckedChangeListener(new SearchModeListener(this));
		
		fromView = (TextView) findViewById(R.id.from);
		toView = (TextView) findViewById(R.id.to);
		routeNameView = (TextView) findViewById(R.id.route_name);
		locateButton = (Button) findViewById(R.id.locatebutton);
		hintView = (TextViewS) findViewById(R.id.hint);
		extraPanel = findViewById(R.id.extra_panel);
		extraPanel.setVisibility(View.GONE);
		overlookCheck = (CheckBox) findViewById(R.id.overlook_cb);
		detailButton = (Button) findViewById(R.id.routedetail);
		infoPanel = findViewById(R.id.info_panel);
		infoPanel.setVisibility(View.GONE);
		//主地图frame
		mapLayout = (RelativeLayout) findViewById(R.id.mapframe);
		bottomLayout = (LinearLayout) findViewById(R.id.root_layout);
		
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		// width must be set before showMapOptions runs at the end of onCreate.
		width = metric.widthPixels;     // 屏幕宽度（像素）
		
		
		Intent startIntent = getIntent();
		// The destination arrives in degrees as cur_lat and cur_lon and is stored as microdegrees.
		// A missing extra defaults to 0.
		destLat = (int) (startIntent.getDoubleExtra("cur_lat", 0)*1e6);
		destLon = (int) (startIntent.getDoubleExtra("cur_lon", 0)*1e6);
		destName = startIntent.getStringExtra("cur_name");
		routeNameView.setText(destName);
		
		fromView.setClickable(true);
		fromView.setOnClickListener(new FinishClickListener(this));
		
		toView.setClickable(true);
		toView.setOnClickListener(new PanelClickListener(this));
		
		locateButton.setOnClickListener(new ZoomResetClickListener(this));
	    
	    final SearchClickListener searchBtnClickListener = new SearchClickListener(this);
	    final NodeClickListener nodeBtnClickListener = new NodeClickListener(this);
	    final IdleClickListener idleBtnClickListener = new IdleClickListener(this);
	    final ActionClickListener actionBtnClickListener = new ActionClickListener(this);
	    final DetailClickListener detailBtnClickListener = new DetailClickListener(this);
	    
	    // All four search buttons share one listener, which dispatches by view identity in
	    // searchRoute.
	    mButtonDrive.setOnClickListener(searchBtnClickListener);
	    mButtonTransit.setOnClickListener(searchBtnClickListener);
	    mButtonWalk.setOnClickListener(searchBtnClickListener);
	    mButtonNavi.setOnClickListener(searchBtnClickListener);
	    prevStepButton.setOnClickListener(nodeBtnClickListener);
	    nextStepButton.setOnClickListener(nodeBtnClickListener);
	    detailButton.setOnClickListener(detailBtnClickListener);
	    
		/**
		 * 准备气泡窗口所需View
		 */
		initPopupOverlay();

		locationClient = new LocationClient(getApplicationContext());
		// locationData is created empty here. The registered listener fills it, and searchRoute,
		// buildRouteLine and startNavigation all read it.
		locationData = new LocationData();
		
		locationClient.registerLocationListener(myListener); //注册监听函数
		// Requests GPS, address details, bd09ll coordinates, and a fix every 10000 ms.
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);//打开gps
		option.setAddrType("all");//返回的定位结果包含地址信息
		option.setCoorType("bd09ll");	//返回的定位结果是百度经纬度
		option.setScanSpan(10000);	//设置发起定位请求的间隔时间为10000ms
		option.disableCache(false);//不禁用缓存定位
		locationClient.setLocOption(option);
		locationClient.start();
		// The compass overlay shares the same locationData object, so updates to that object reach
		// the overlay.
		compassOverlay = new RoutePlanLocationOverlay(this,mapView);

		compassOverlay.setData(locationData);
		mapView.getOverlays().add(compassOverlay);
		compassOverlay.enableCompass();
		mapView.refresh();
    
	    Drawable marker=getResources().getDrawable(R.drawable.icon_markf);  //得到需要标在地图上的资源
		
		// Marks the destination with a single item and centres the map on it. Overlook gestures
		// are disabled.
		markerOverlay = new RoutePlanOverlay(this,marker,mapView );   //创建一个overlay
		
		GeoPoint destPoint = new GeoPoint(destLat,destLon);
		
		OverlayItem item1 = new OverlayItem(destPoint,"覆盖物1","");  //创建一个item
		Drawable poi = getResources().getDrawable(R.drawable.icon_markf);      //得到图标
		
		item1.setMarker(poi);
		markerOverlay.addItem(item1); 	//将item添加到overlay中
		mapView.getOverlays().add(markerOverlay);	//添加到地图上
		mapView.refresh(); //执行刷新使生效
		
		mapView.getController().setCenter(destPoint);
		mapView.getController().setOverlookingGesturesEnabled(false);
		// 初始化标绘
		graphicsOverlay = new GraphicsOverlay(mapView);		
		mapView.regMapTouchListner(new MapTouchListener(this));
		
		// 初始化搜索模块，注册搜索事件监听
		search = new MKSearch();
		// Search events are handled by RouteSearchListener, through the application's map manager.
		search.init(app.mapManager,new RouteSearchListener(this));
		
		// When the overlook flag is set, the map starts tilted to -45 and the checkbox is shown
		// checked.
		if (QuarebexApplication.isOverlookEnabled==true)
		{
			overlookCheck.setChecked(true);
			mapView.getController().setOverlooking(-45);
		}
		
		overlookCheck.setOnCheckedChangeListener(new OverlookToggleListener(this));
		
		// This computes the same distance text as showDistanceLabel, but the label here shows only
		// the destination name.
		int distance=(int) DistanceUtil.getDistance
		(new GeoPoint((int)(locationData.latitude*1000000),(int)(locationData.longitude*1000000)), new GeoPoint(destLat,destLon));
		String title=new String();
		if (distance<1000)
		{
			title="距您"+distance+"米";
		}
			else {if (distance%1000<100)
			title="距您"+(distance-distance%1000)/1000+".0公里";
			else title="距您"+(distance-distance%1000)/1000+"."+(distance%1000-distance%1000/100)/100+"公里";
		}
		distanceLabel.setText("   "+destName+"   ");
		distanceLabel.setTextColor(this.getResources().getColor(R.color.black));
		GeoPoint bp = new GeoPoint(destLat,destLon);

		labelLayoutParams = new MapView.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, 
				ViewGroup.LayoutParams.WRAP_CONTENT, 
				bp, 
				0, 
				-60, 
				MapView.LayoutParams.BOTTOM_CENTER);
		// The label is added once here. showDistanceLabel removes and re-adds it with the
		// distance.
		mapView.addView(distanceLabel, labelLayoutParams);
		
		// Runs last because it reads width and mapView, both set above.
		showMapOptions(R.layout.activity_select_map_options);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		// Item Menu.FIRST closes the activity, and Menu.FIRST + 1 opens MoreActivity; see
		// onOptionsItemSelected.
		menu.add(Menu.NONE, Menu.FIRST, 1, "返回"); 	
		menu.add(Menu.NONE, Menu.FIRST + 1, 2, "更多"); 	
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	protected void onDestroy() {
		if(locationClient!=null)
		{
			// The location client is stopped and its listener unregistered before the map view is
			// destroyed.
			locationClient.stop();
		}
		locationClient.unRegisterLocationListener(myListener);
		//在activity执行onDestroy时执行mMapView.destroy()，实现地图生命周期管理	
		mapView.destroy();
		super.onDestroy();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == Menu.FIRST){
	    	this.finish();
	    }
		else if (item.getItemId() == Menu.FIRST + 1){
			Intent i = new Intent();
			i.setClass(this, com.quarebex.busticket.MoreActivity.class);
			this.startActivity(i);
	    }
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onPause() {
		// Pauses the analytics session and stops location updates while the activity is in the
		// background. onResume restarts both.
		MobclickAgent.onPause(this);
		locationClient.stop();
		mapView.onPause();
		super.onPause();
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mapView.onRestoreInstanceState(savedInstanceState);
	}
	
	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		locationClient.start();
		mapView.onResume();
		super.onResume();		
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	LinearLayout bottomLayout;

	PopupOverlay popupOverlay = null;
	/**
	 * Route type of the last search: 0 is driving, 1 is transit, 2 is walking. -1 means no search
	 * yet, so nodeClick does nothing and the detail title stays empty.
	 */
	int routeType = -1;
	
	//定时器
	Handler countdownHandler = new CountdownHandler(this); 
	/**
	 * Read and written by CountdownHandler. searchRoute resets it to 0.
	 */
	int countdown;
}
