/*
 * Shows the web page of a PlatformActivityBean handed over in the launching Intent, inside a
 * ProgressWebView with title-bar share and close buttons and page back/forward buttons. onCreate
 * reads the bean and then initViews wires the buttons, configures the WebView and starts loading
 * destUrl. Share outcomes arrive through the PlatformActionListener callbacks, which post a
 * Message through UIHandler so that handleMessage runs it on the UI thread. There a failure shows
 * a toast, and any open shareDialog is dismissed.
 */
package com.peldator.main.faxian;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.peldator.http.pojo.platform.PlatformActivityBean;
import com.peldator.share.ShareDialog;
import com.peldator.views.ProgressWebView;
import com.peldator.views.TitleView;

import java.util.HashMap;

public class BrowerActivity extends BaseActivity implements Handler.Callback, PlatformActionListener {
	private TitleView titleView;
	/**
	 * Read in onCreate before initViews, which dereferences destUrl, so the extra must be present
	 * when the activity starts.
	 */
	PlatformActivityBean activityBean;
	/**
	 * Only read in handleMessage, where a null value is tolerated.
	 */
	ShareDialog shareDialog;

	ProgressWebView webView;
	private Button backButton;
	private Button forwardButton;
	@Override
	 protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_brower);
		Intent intent = getIntent();
		// A missing extra yields null, and the loadUrl call at the end of initViews then fails.
		activityBean = (PlatformActivityBean) intent.getSerializableExtra("PlatformActivityBean");

		initViews();
	}

	private void initViews() {
		titleView = (TitleView) findViewById(R.id.cs_title);
		titleView.setTitleMode(1);
		titleView.setTitleText(getResources().getString(R.string.cs_platform_activity_info));
		// Zero is the value of View.VISIBLE, so the share button is shown.
		titleView.setRightButtonVisibility(0);
		titleView.setRightButtonDrawable(getResources().getDrawable(R.drawable.share));
		titleView.setRightButtonListener(new BrowerShareListener(BrowerActivity.this));
		titleView.setLeftButtonDrawable(getResources().getDrawable(R.drawable.icon_back));
		titleView.setLeftButtonListener(new BrowerBackListener(BrowerActivity.this));

		backButton = (Button) findViewById(R.id.back_view_btn);
		forwardButton = (Button) findViewById(R.id.forward_view_btn);
		backButton.setOnClickListener(new BrowerWebBackListener(BrowerActivity.this));
		forwardButton.setOnClickListener(new BrowerWebForwardListener(BrowerActivity.this));

		webView = (ProgressWebView) findViewById(R.id.mWebView);
		WebSettings settings = webView.getSettings();
		// JavaScript and DOM storage are on for scripted pages, file access is off, and zoom works
		// by pinch with the on-screen controls hidden. Wide viewport plus overview mode scales the
		// page to the screen width.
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
		webView.requestFocus();
		// The client is installed before the first load so that every link followed from the page
		// goes through it.
		webView.setWebViewClient(new UrlLoadingClient());

		webView.loadUrl(activityBean.destUrl);

	}

	private class UrlLoadingClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.v("apphttp", url);
			view.loadUrl(url);
			return true;

		}

	}

	@Override
	public void onCancel(Platform arg0, int arg1) {
		Message msg = new Message();
		// Zero only dismisses the dialog in handleMessage.
		msg.what = 0;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
		Message msg = new Message();
		// what keeps its default of 0, so handleMessage treats a completion like a cancel: no
		// toast, only a dismiss. arg1, arg2 and obj are not read there.
		msg.arg1 = 1;
		msg.arg2 = arg1;
		msg.obj = arg0;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {
		Message msg = new Message();
		// One is the only value for which handleMessage shows the failure toast.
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
