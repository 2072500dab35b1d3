/*
 * Shows one help post, chosen by the "id" extra that the list screen passes in. onCreate inflates
 * the layout, creates the service and Volley queue, binds and configures the WebView, applies the
 * optional title-bar config, and asks FeedBackService.postView for the post, which is delivered to
 * DetailLoadCallback. The WebView is paused and resumed with the activity, and any link it tries
 * to follow opens in LinkUrlActivity instead.
 */
package com.valvavia.cyvelix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zaldarix.config.HelpCenterTypeDetailsUiConfig;
import com.zaldarix.config.UiConfig;
import com.cyvelix.api.FeedBackService;
import com.cyvelix.utils.MissingResourceReporter;
import com.cyvelix.utils.ResourceHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class HelpCenterTypeDetailsActivity extends Activity implements OnClickListener {
	private static final String LAYOUT_NAME = "activity_help_center_type_details";
	
	Activity activity;
	private RequestQueue requestQueue;
	 TextView dateView;
	 TextView titleView;
	 WebView contentWebView;
	 private ImageView returnImage;
	 private RelativeLayout topLayout;
	 private FeedBackService helpService;
	 private TextView detailTitleView;
	 /**
	  * CSS to put before post HTML: 18px text on 30px lines, images capped at 310px wide, and pre
	  * blocks boxed with a grey background and a green left border.
	  */
	 public static final String STYLE_HTML = "<style>"
	      + "* {font-size:18px;line-height:30px;} "
	      + "p {color:#6C6C6C;} "
	      + "a {color:#333333;} "
	      + "img {max-width:310px;} "
	      + "pre {font-size:9pt;line-height:12pt;border:1px solid #ddd;border-left:5px solid #6CE26C;background:#f6f6f6;padding:5px;}"
	      + "</style>";
	 
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity = this;
		ResourceHelper.init(activity);
		int layoutId = ResourceHelper.getLayoutId(LAYOUT_NAME);
		// A layout id of 0 means the layout name did not resolve; only a toast is shown, and no
		// views or requests are set up.
		if (layoutId > 0) {
			setContentView(layoutId);	
			helpService=FeedBackService.getInstance();
			requestQueue = Volley.newRequestQueue(activity);
			initViews();
			applyChatStyle();
			// Runs last, so the callback created here finds the views already bound and styled.
			loadDetail();
		}else{
			Toast.makeText(activity, "名为："+LAYOUT_NAME+"的布局文件不存在!\n亲检查您的代码", Toast.LENGTH_SHORT).show();
		}
	}

	private void applyChatStyle(){
		try{

			HelpCenterTypeDetailsUiConfig config = UiConfig.getHelpCenterTypeDetailsActivityUIConfig();

			if(null != config){
				if(config.getTvTitleVisible()){
					detailTitleView.setVisibility(View.VISIBLE);
					detailTitleView.setTextSize(config.getTvTitleTextSize());
					detailTitleView.setTextColor(config.getTvTitleTextColor());
					if(!TextUtils.isEmpty(config.getTvTitleText())){
						detailTitleView.setText(config.getTvTitleText());
					}
				}else{
					// INVISIBLE rather than GONE keeps the title bar's layout unchanged when the
					// title is hidden.
					detailTitleView.setVisibility(View.INVISIBLE);
				}
				

				topLayout.setBackgroundColor(config.getTitleBarBackground());
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels requests tagged with this activity and stops the queue's threads, so no response
		// is delivered after the screen is gone.
		if(requestQueue!=null){
			requestQueue.cancelAll(this);
			requestQueue.stop();
		}
	}

	private void loadDetail(){
		helpService.postView(activity, getIntent().getStringExtra("id"), requestQueue, new DetailLoadCallback(this));
	}
	
	/**
	 * An id that does not resolve is reported and the method returns at once, leaving the later
	 * views unassigned.
	 */
	private void initViews() {
		int returnImageId = ResourceHelper.getViewId("return_img");
		if(returnImageId == 0){
			MissingResourceReporter.reportMissingView(activity, LAYOUT_NAME, "return_img", "ImageView");
			return;
		}
		this.returnImage = (ImageView) findViewById(returnImageId);
		returnImage.setOnClickListener(this);
		
		int dateId = ResourceHelper.getViewId("post_detail_date");
		if(dateId == 0){
			MissingResourceReporter.reportMissingView(activity, LAYOUT_NAME, "post_detail_date", "TextView");
			return;
		}
		this.dateView = (TextView) findViewById(dateId);
		
		int titleId = ResourceHelper.getViewId("post_detail_title");
		if(titleId == 0){
			MissingResourceReporter.reportMissingView(activity, LAYOUT_NAME, "post_detail_title", "TextView");
			return;
		}
		this.titleView = (TextView) findViewById(titleId);
		
		int contentId = ResourceHelper.getViewId("post_detail_content");
		if(contentId == 0){
			MissingResourceReporter.reportMissingView(activity, LAYOUT_NAME, "post_detail_content", "MoreTextView");
			return;
		}
		this.contentWebView = (WebView) findViewById(contentId);

		WebSettings settings = this.contentWebView.getSettings();
		settings.setBuiltInZoomControls(false);
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setAppCacheEnabled(true);
		settings.setLoadsImagesAutomatically(true);
		settings.setPluginState(PluginState.ON);    
		settings.setBuiltInZoomControls(false); 
		settings.setSupportZoom(false);
		// SINGLE_COLUMN lays content out to fit the screen width, which works with zoom turned
		// off.
		settings.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
		contentWebView.setWebViewClient(new LinkWebViewClient());
		
		int topLayoutId = ResourceHelper.getViewId("help_center_detail_top_layout");
		if(topLayoutId == 0){
			MissingResourceReporter.reportMissingView(activity, LAYOUT_NAME,"help_center_detail_top_layout", "RelativeLayout");
			return;
		}
		topLayout = (RelativeLayout) findViewById(topLayoutId);
		
		int detailTitleId =ResourceHelper.getViewId("help_center_detail_title");
		if(detailTitleId == 0){
			MissingResourceReporter.reportMissingView(activity, LAYOUT_NAME,"help_center_detail_title", "TextView");
			return;
		}
		detailTitleView = (TextView) findViewById(detailTitleId);
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		try {
			// onPause is looked up on the WebView's runtime class by reflection. If the method is
			// missing or the call fails, the exception is printed and the activity still pauses.
			Method method = contentWebView.getClass()
			.getMethod("onPause");
			method.invoke(contentWebView);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Mirrors onPause, resuming the WebView's work when the activity comes back to the
			// front.
			Method method = contentWebView.getClass()
			.getMethod("onResume");
			method.invoke(contentWebView);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}

	}
	@Override
	public void onClick(View v) {
		if(v==returnImage){
			finish();
		}
	}
	
	private class LinkWebViewClient extends WebViewClient{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Intent intent = new Intent();
			intent.setClass(activity, LinkUrlActivity.class);
			intent.putExtra("url", url);
			startActivity(intent);
			return true;
		}
	}

}
