/*
 * Web page screen for a PlatformActivityBean passed in the intent. It loads the bean's destUrl in
 * a ProgressWebView with JavaScript, DOM storage and zoom enabled, and keeps every followed link
 * inside the view. It also receives ShareSDK share results. Each result is posted as a Message to
 * MainHandler with this activity as the callback, and handleMessage shows a failure toast for
 * errors and dismisses any share dialog.
 */
package com.peldator.main.faxian;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.http.pojo.platform.PlatformActivityBean;
import com.peldator.share.ShareDialog;
import com.peldator.util.LogUtil;
import com.peldator.util.MainHandler;
import com.peldator.views.ProgressWebView;

import java.util.HashMap;

public class AssistantBrowerActivity extends BaseActivity implements Handler.Callback, PlatformActionListener {
	private TextView titleText;
	private PlatformActivityBean platformBean;
	ProgressWebView webView;
	private ShareDialog shareDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_brower);
		// The extra must be present; initViews reads platformBean.destUrl without a null check.
		platformBean = (PlatformActivityBean) getIntent().getSerializableExtra("PlatformActivityBean");
		initViews();
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.title_textview);
		titleText.setText(this.getResources().getString(R.string.cs_platform_activity_info));
		findViewById(R.id.title_back).setOnClickListener(new AssistantBrowserBackListener(this));
		findViewById(R.id.title_close).setOnClickListener(new AssistantBrowserCloseListener(this));
		webView = (ProgressWebView) findViewById(R.id.mWebView);
		WebSettings webSettings = webView.getSettings();
		// Wide viewport with overview mode loads pages zoomed out to fit the screen width.
		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setDisplayZoomControls(false);
		// 设置WebView属性，能够执行Javascript脚本
		webSettings.setJavaScriptEnabled(true);
		// 设置可以访问文件
		webSettings.setAllowFileAccess(true);
		// 设置支持缩放
		webSettings.setBuiltInZoomControls(true);

		webSettings.setSupportZoom(true);

		webSettings.setLoadWithOverviewMode(true);
		webView.requestFocus();
		// 加载URL

		webView.setWebViewClient(new UrlLoadClient());
		webView.loadUrl(platformBean.destUrl);
	}

	private class UrlLoadClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Each followed URL is logged with the "dybhttp" tag before loading.
			LogUtil.verbose("dybhttp", url);
			view.loadUrl(url);
			// return true if this client created for the view therwise system
			// browser will take over it
			return true;
		}
	}

	@Override
	public void onCancel(Platform platform, int action) {
		// what 0 means handleMessage only dismisses the share dialog, with no toast.
		Message msg = new Message();
		msg.what = 0;
		MainHandler.postMessage(msg, this);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> arg2) {
		// Only arg1, arg2 and obj are set, so what keeps its default of 0 and success is handled
		// like a cancel: dismiss, no toast.
		Message msg = new Message();
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		MainHandler.postMessage(msg, this);
	}

	@Override
	public void onError(Platform platform, int action, Throwable arg2) {
		Message msg = new Message();
		// what 1 is the only value that triggers the share-failure toast.
		msg.what = 1;
		MainHandler.postMessage(msg, this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 1) {
			Toast.makeText(AssistantBrowerActivity.this, getString(R.string.share_fail), Toast.LENGTH_SHORT).show();
		}
		// Runs for every message, so any share result closes the dialog if one is set.
		if (shareDialog != null) {
			shareDialog.dismiss();
		}
		// Returns false; what that means to the caller depends on MainHandler.
		return false;
	}
}
