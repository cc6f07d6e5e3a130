/*
 * In-app web page viewer. The int extra "product_id" picks the page: 0, also used when the extra
 * is missing, loads the bundled about page; 1 loads the bundled strategy page; 2 loads a remote
 * site. Any other value loads nothing and leaves the title unset. JavaScript, wide viewport and
 * pinch zoom are enabled, and Back steps through the WebView history before closing the screen.
 */
package com.quarebex.busticket;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

public class WapBrowserActivity extends FinishBaseActivity {
	private TextView backButton;
	private TextView rightText;
	private TextView titleText;
	ProgressBar progressBar;
	
	final Activity self = this;
	private WebView webView;
	
	/**
	 * Android creates activities through this no-argument constructor.
	 */
	public WapBrowserActivity()
	{
	}
	
	/**
	 * Stores the given view, but onCreate replaces webView with the one from the layout.
	 */
	public WapBrowserActivity(WebView view)
	{
		this.webView=view;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.setContentView(R.layout.wap_browser);
		this.overridePendingTransition(R.anim.activity_left_to_final, R.anim.activity_final_to_right);
		
		// 头部组件的引用
		backButton = (TextView) this.findViewById(R.id.left_button);
		rightText = (TextView) this.findViewById(R.id.right_text);
		titleText = (TextView) this.findViewById(R.id.title);
		progressBar = (ProgressBar)this.findViewById(R.id.progressbar);
		
		backButton.setClickable(true);
		backButton.setOnClickListener(new WapBrowserCloseListener(this));
		
		Toast.makeText(this, "页面可触控放大缩小！", Toast.LENGTH_LONG).show();
		
		// A missing extra defaults to 0, which shows the about page.
		int productID = this.getIntent().getIntExtra("product_id", 0);

		webView = (WebView)this.findViewById(R.id.product_info_view);
		
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.requestFocus();//触摸焦点起作用
		webView.getSettings().setUseWideViewPort(true);//设定支持viewport
        
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT); 
		
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.setBackgroundResource(R.drawable.btn_menu);
		// Both clients are set before loadUrl below, so the first load already goes through them.
		webView.setWebViewClient(new WapWebViewClient(this));
		webView.setWebChromeClient(new WapBrowserChromeClient(this));
		switch (productID) {
		case 0:
			// Transparent text and an alpha-00 background keep the right label blank in each known
			// case.
			rightText.setTextColor(Color.TRANSPARENT);
			rightText.setBackgroundColor(0x00FFFFFF);
			titleText.setText("关于成都汽车票");
			this.webView.loadUrl("file:///android_asset/home/company/company.html");
			break;
		case 1:
			rightText.setTextColor(Color.TRANSPARENT);
			rightText.setBackgroundColor(0x00FFFFFF);
			titleText.setText("成都汽车票攻略");
			this.webView.loadUrl("file:///android_asset/home/strategy/strategy.html");
			break;
		case 2:
			rightText.setTextColor(Color.TRANSPARENT);
			rightText.setBackgroundColor(0x00FFFFFF);
			titleText.setText("成都汽车票务网");
			this.webView.loadUrl("http://www.ticket-portal.example/");
			break;
		default:
			break;
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, Menu.FIRST + 0, Menu.FIRST + 0, "返回");
		return super.onCreateOptionsMenu(menu);
	}
	
	 public boolean onKeyDown(int keyCode, KeyEvent event)
	    {
	    	// Back with history goes one page back and returns true, so the activity stays. Back
	    	// with no history finishes and returns false. Any other key returns false without
	    	// calling super.onKeyDown.
	    	if(keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack())
	    	{
	    		try {
					this.webView.goBack();
				} catch (Exception e) {
					e.printStackTrace();
				}
	    		
	    		return true;
	    	}
	    	else if(keyCode == KeyEvent.KEYCODE_BACK)
	    	{
	    		this.finish();
	    	}
	    	return false;
	    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Id of the only 返回 item added in onCreateOptionsMenu.
		case Menu.FIRST + 0:
			this.finish();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	public void onPause() {
		super.onPause();
		// Umeng session tracking, paired with onResume.
		MobclickAgent.onPause(this);
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
