/*
 * Shows the page of a DynamicState handed over in the Intent, inside a ProgressWebView with
 * title-bar share and close buttons and web back/forward buttons. onCreate reads the state object
 * and then initViews configures the views and loads the page built from its wapUrl. Share results
 * come back on the sharing SDK's callback thread. Each is wrapped in a Message and sent through
 * UIHandler, and handleMessage then updates the UI: a toast on failure, and a dismiss of
 * shareDialog if one is set.
 */
package com.peldator.main.faxian;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.utils.UIHandler;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.http.pojo.platform.DynamicState;
import com.peldator.share.ShareDialog;
import com.peldator.views.ProgressWebView;
import com.peldator.views.TitleView;

import java.util.HashMap;

public class DynamicBrowerActivity extends BaseActivity implements Handler.Callback, PlatformActionListener {
	private TitleView titleView;
	/**
	 * Must be set before initViews runs, because the page address is built from its wapUrl.
	 */
	DynamicState dynamicState;
	/**
	 * Never assigned here, hence the null check before dismissing it.
	 */
	ShareDialog shareDialog;

	ProgressWebView webView;
	private Button backButton;
	private Button forwardButton;
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_brower_dynamic);
		Intent intent = getIntent();
		// A missing extra gives null, and building the URL in initViews then throws.
		dynamicState = (DynamicState) intent.getSerializableExtra("DynamicState");

		initViews();
	}

	private void initViews() {
		titleView = (TitleView) findViewById(R.id.cs_title);
		titleView.setStyle(1);
		titleView.setTitle(getResources().getString(R.string.cs_platform_dynamic_info));
		// Zero equals View.VISIBLE, which makes the right share button visible.
		titleView.setRightButtonVisibility(0);
		titleView.setRightBtnImageStyle(getResources().getDrawable(R.drawable.share));
		titleView.setRightButtonOnClickListener(new DynamicShareListener(DynamicBrowerActivity.this));
		titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
		titleView.setLeftButtonOnClickListener(new  DynamicBackListener(DynamicBrowerActivity.this));

		backButton = (Button) findViewById(R.id.back_view_btn);
		forwardButton = (Button) findViewById(R.id.forward_view_btn);
		backButton.setOnClickListener(new DynamicWebBackListener(DynamicBrowerActivity.this));
		forwardButton.setOnClickListener(new DynamicWebForwardListener(DynamicBrowerActivity.this));

		webView = (ProgressWebView) findViewById(R.id.mWebView);
		WebSettings settings = webView.getSettings();
		// These settings let scripts and DOM storage work, block file access, and keep pinch zoom
		// without on-screen controls. They also fit wide pages to the screen through the wide
		// viewport and overview mode.
		settings.setDomStorageEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setUseWideViewPort(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setDisplayZoomControls(false);
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(false);
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		settings.setLoadWithOverviewMode(true);
		// Set before loadUrl so that navigations from the very first page stay inside this view.
		webView.setWebViewClient(new DynamicUrlLoadingClient());

		// wapUrl is appended as-is to a fixed host, so it must carry the whole path, including its
		// leading slash.
		webView.loadUrl("https://api.lending-app.example" + dynamicState.wapUrl);

	}

	private class DynamicUrlLoadingClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;

		}

	}

	@Override
	public void onCancel(Platform platform, int action) {
		Message msg = new Message();
		// A what of 0 makes handleMessage skip the toast and just dismiss the dialog.
		msg.what = 0;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
		Message msg = new Message();
		// what stays 0 here, so success gets the same handling as a cancel. The packed action and
		// platform are not used by handleMessage.
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onError(Platform platform, int action, Throwable error) {
		Message msg = new Message();
		// A what of 1 is the failure signal that handleMessage turns into a share-failed toast.
		msg.what = 1;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 1) {
			Toast.makeText(this, getString(R.string.share_fail), Toast.LENGTH_SHORT).show();
		}
		if (shareDialog != null) {
			shareDialog.dismiss();
		}
		return false;
	}

}
