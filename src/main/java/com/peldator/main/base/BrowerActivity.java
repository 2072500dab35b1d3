/*
 * Shows a web page given by launch extras, with optional sharing and a reward for sharing.
 * onCreate first wires the views and WebView settings, then reads the launch URL; a missing URL
 * closes the activity. URLs on the app's API hosts are loaded with extra signed headers, and other
 * URLs are loaded plainly. Navigation inside the page goes through BrowserWebViewClient, which
 * decides per URL whether the page gets the control and duiba_app JavaScript objects. Share SDK
 * callbacks are posted through UIHandler to handleMessage, which reports a failure or asks the
 * server for share points.
 */
package com.peldator.main.base;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.activity.BaseFragmentActivity;
import com.peldator.dialog.PointRemandDialog;
import com.peldator.http.ApiConfig;
import com.peldator.http.pojo.account.ShareDataResponse;
import com.peldator.http.pojo.points.PointResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.share.InviteShareDialog;
import com.peldator.share.ShareConstants;
import com.peldator.share.ShareContent;
import com.peldator.share.ShareDialog;
import com.peldator.util.DeepLinkHandler;
import com.peldator.util.DeviceUtils;
import com.peldator.util.JsClickInterface;
import com.peldator.util.JsDuiBaInterface;
import com.peldator.util.StringUtil;
import com.peldator.util.ZhugeTracker;
import com.peldator.views.ProgressWebView;
import com.mob.tools.utils.UIHandler;

import java.net.URLDecoder;
import java.util.HashMap;

/**
 * The activity is its own share listener and its own Handler.Callback, so share results come back
 * to handleMessage on this instance.
 */
public class BrowerActivity extends BaseFragmentActivity implements Handler.Callback, PlatformActionListener {
	ProgressWebView webView;

	TextView titleView;

	View tipLayout;

	ShareDialog shareDialog;

	public static final String EXTRA_URL = "url";

	public static final String EXTRA_TITLE = "title";

	public static final String EXTRA_IS_NEWS = "isNews";

	public static final String AUTHORIZATION = "authorization ";

	public static final String EXTRA_SHARE_ENABLE = "share_enable";

	public static final String EXTRA_SHARE_URL = "share_url";

	public static final String EXTRA_SHARE_ID = "share_id";

	public static final String EXTRA_SHARE_TITLE = "share_title";

	public static final String EXTRA_SHARE_SUB_TITLE = "share_sub_title";

	public static final String EXTRA_SHOW_HEAD_TIP = "show_head_tip";

	/**
	 * A page URL that starts with any of these three prefixes, or that ApiConfig.isApiUrl accepts,
	 * is treated as an API page and gets the signed header set.
	 */
	private static final String HTTPS_API_HOST = "https://api.service.example";

	private static final String HTTP_API_HOST = "http://api.service.example";

	private static final String IP_API_HOST = "http://203.0.113.16";

	protected String url;

	protected String title;

	protected boolean shareEnabled = false;

	private View shareButton;

	protected String shareUrl;

	protected String shareSubTitle;

	protected String shareContent;

	protected String shareTitle;

	/**
	 * Stays 0 unless sharing is enabled and the extra is present; claimSharePoints posts a points
	 * request only when it is above 0.
	 */
	protected int shareId;

	protected boolean isNews;

	/**
	 * Read in initViews, which must run before loadPageFromIntent checks it.
	 */
	protected boolean showHeadTip;

	private TextView tipTextView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_brower);
		// initViews must come first because it finds shareButton and webView and reads
		// showHeadTip, and loadPageFromIntent uses all three.
		initViews();
		loadPageFromIntent();
	}

	@Override
	public void onBackPressed() {
		// Steps back through the WebView history before leaving the activity.
		if ((webView != null) && webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (webView != null) {
			webView.onResume();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (webView != null) {
			webView.onPause();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			webView.removeAllViews();
			webView.destroy();
		}
	}

	private void loadPageFromIntent() {
		url = getIntent().getStringExtra(EXTRA_URL);
		// Without a URL there is nothing to show, so the activity closes before any share or title
		// setup.
		if (url == null) {
			finish();
		} else {
			shareEnabled = getIntent().getBooleanExtra(EXTRA_SHARE_ENABLE, false);
			// Share extras are read only when sharing is enabled; otherwise the button stays
			// invisible from initViews and shareId stays 0.
			if (shareEnabled) {
				shareUrl = getIntent().getStringExtra(EXTRA_SHARE_URL);
				shareSubTitle = getIntent().getStringExtra(EXTRA_SHARE_SUB_TITLE);
				shareTitle = getIntent().getStringExtra(EXTRA_SHARE_TITLE);
				shareId = getIntent().getIntExtra(EXTRA_SHARE_ID, 0);
				isNews = getIntent().getBooleanExtra(EXTRA_IS_NEWS, false);
				shareButton.setVisibility(View.VISIBLE);
				shareButton.setOnClickListener(new ShareClickListener(this));
			}
			// API pages are loaded through ApiConfig.apiUrl with headers carrying the OS version,
			// a random value, the current time in milliseconds and the device id; the
			// Authorization header is left out when no access token is set.
			if (url.startsWith(HTTPS_API_HOST) || url.startsWith(HTTP_API_HOST) || url.startsWith(IP_API_HOST) || ApiConfig.isApiUrl(url)) {
				// 设置Cookies内容
				CookieManager.getInstance().setAcceptCookie(true);
				HashMap<String, String> extraHeaders = new HashMap<String, String>();
				extraHeaders.put("Content-Encoding", "gzip");
				extraHeaders.put("Content-Type", "application/json");
				extraHeaders.put("Charset", "UTF-8");
				if (!StringUtil.isEmpty2(ApiConfig.accessToken)) {
					extraHeaders.put("Authorization", "DYB " + ApiConfig.accessToken);
				}
				extraHeaders.put("X-DHY-CLIENTOS", ApiConfig.getOsVersion());
				extraHeaders.put("X-DHY-RANDOM", ApiConfig.randomNumber());
				extraHeaders.put("X-DHY-DATE", String.valueOf(System.currentTimeMillis()));
				extraHeaders.put("X-DHY-DEVICEID", DeviceUtils.getDeviceId());
				extraHeaders.put("X-DHY-VERSION", "v1");
				webView.loadUrl(ApiConfig.apiUrl(url), extraHeaders);
			} else {
				// Other pages keep the bridge objects only if ApiConfig.isDuibaUrl accepts them,
				// and only these pages can show the head tip.
				exposeJsInterfaces(webView, false, url);
				webView.loadUrl(url);
				if (showHeadTip) {
					tipTextView = (TextView) findViewById(R.id.tip_text);
					tipLayout = findViewById(R.id.head_tip_layout);
					tipLayout.setVisibility(View.VISIBLE);
					findViewById(R.id.tip_close_btn).setOnClickListener(new HideViewClickListener(this));
					tipTextView.setText("活动信息仅为示例宝整理，不作推荐，不构成投资建议");
				}
			}
			title = getIntent().getStringExtra(EXTRA_TITLE);
			// With no title extra, TitleWebChromeClient takes the title from the loaded page.
			if (title == null) {
				// 访问网页获取标题
				webView.setWebChromeClient(new TitleWebChromeClient(this));
			} else {
				titleView.setText("" + title);
			}
		}
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.title_textview);
		shareButton = findViewById(R.id.title_share);
		// Stays hidden until loadPageFromIntent finds sharing enabled; INVISIBLE keeps the
		// button's space in the title bar.
		shareButton.setVisibility(View.INVISIBLE);
		findViewById(R.id.title_back).setOnClickListener(new BackClickListener(this));
		findViewById(R.id.title_close).setOnClickListener(new CloseClickListener(this));
		webView = (ProgressWebView) findViewById(R.id.mWebView);
		WebSettings webSettings = webView.getSettings();
		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setDisplayZoomControls(false);
		webSettings.setJavaScriptEnabled(true);// 启用JS脚本
		webSettings.setAllowFileAccess(false);// 不允许访问文件
		webSettings.setBuiltInZoomControls(true);// 设置显示缩放按钮
		webSettings.setSupportZoom(true);// 支持缩放
		webSettings.setLoadWithOverviewMode(true);
		webView.requestFocus();
		webView.setWebViewClient(new BrowserWebViewClient());
		// Both bridge objects start out attached; exposeJsInterfaces later removes or re-adds them
		// for each navigated URL.
		webView.addJavascriptInterface(new JsClickInterface(this.getSupportFragmentManager()), "control");
		webView.addJavascriptInterface(new JsDuiBaInterface(this), "duiba_app");
		webView.setDownloadListener(new WebDownloadListener(this));
		showHeadTip = getIntent().getBooleanExtra(EXTRA_SHOW_HEAD_TIP, false);
	}

	@Override
	public void onCancel(Platform platform, int action) {
		// Code 0 falls to the default case in handleMessage, which only dismisses the share
		// dialog.
		Message message = new Message();
		message.what = 0;
		UIHandler.sendMessage(message, this);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
		Message message = new Message();
		// arg1, arg2 and obj carry the flag, action and platform, but handleMessage branches only
		// on what.
		message.what = 2;
		message.arg1 = 1;
		message.arg2 = action;
		message.obj = platform;
		UIHandler.sendMessage(message, this);
		// 统计分享完成的事件
		HashMap<String, Object> pro = new HashMap<String, Object>();
		pro.put("title", ShareConstants.getShareTypeName(21));
		pro.put("type", "" + platform.getName());
		ZhugeTracker.trackEvent("分享", pro);
	}

	@Override
	public void onError(Platform platform, int action, Throwable data) {
		Message message = new Message();
		message.what = 1;
		UIHandler.sendMessage(message, this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Code 1 comes from onError and code 2 from onComplete; a successful share is what
		// triggers the points request.
		switch (msg.what) {
		case 1:
			Toast.makeText(this, getString(R.string.share_fail), Toast.LENGTH_SHORT).show();
			break;
		case 2:
			claimSharePoints();
			break;
		default:
			break;
		}
		// This runs for every code, so cancel, error and success each close the share dialog if
		// one is set.
		if ((shareDialog != null)) {
			shareDialog.dismiss();
		}
		return false;
	}

	private class BrowserWebViewClient extends WebViewClient {

		@SuppressWarnings("deprecation")
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Market links are handed to DeepLinkHandler and never loaded in this view.
			if (DeepLinkHandler.openMarketLink(BrowerActivity.this, url)) {
				return true;
			} else if (url.startsWith("sampleapp://invite")) {
				try {
					String finalUrl = url.split("=")[1];
					// An empty target opens no dialog; the listener is set to this activity, so
					// the dialog's share results reach onComplete, onError or onCancel here.
					if (!StringUtil.isEmpty2(finalUrl)) {
						finalUrl = URLDecoder.decode(finalUrl, "UTF-8");
						InviteShareDialog dialog = new InviteShareDialog(BrowerActivity.this);
						dialog.setPlatformActionListener(BrowerActivity.this);
						ShareContent content = new ShareContent();
						content.setImagePath(ShareConstants.SHARE_IMAGE_PATH);
						content.setText("很棒的投P2P必备工具，选靠谱平台、网贷记账、防雷，是朋友才分享给你哦");
						content.setTitle("来示例宝领贝壳换现金咯，人人有份");
						content.setUrl(finalUrl);
						dialog.initShareParams(content);
						dialog.show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if ((url.startsWith(HTTPS_API_HOST)) || url.startsWith(HTTP_API_HOST) || url.startsWith(IP_API_HOST) || ApiConfig.isApiUrl(url)) {
				// 设置Cookies内容
				CookieManager.getInstance().setAcceptCookie(true);
				HashMap<String, String> extraHeaders = new HashMap<String, String>();
				extraHeaders.put("Content-Encoding", "gzip");
				extraHeaders.put("Content-Type", "application/json");
				extraHeaders.put("Charset", "UTF-8");
				if (!StringUtil.isEmpty2(ApiConfig.accessToken)) {
					extraHeaders.put("Authorization", "DYB " + ApiConfig.accessToken);
				}
				extraHeaders.put("X-DHY-CLIENTOS", ApiConfig.getOsVersion());
				extraHeaders.put("X-DHY-RANDOM", ApiConfig.randomNumber());
				extraHeaders.put("X-DHY-DATE", String.valueOf(System.currentTimeMillis()));
				extraHeaders.put("X-DHY-DEVICEID", DeviceUtils.getDeviceId());
				extraHeaders.put("X-DHY-VERSION", "v1");
				// The bridge objects are attached before the load, so the API page can call them
				// once it runs.
				exposeJsInterfaces(view, true, url);
				view.loadUrl(ApiConfig.apiUrl(url), extraHeaders);
			} else {
				exposeJsInterfaces(view, false, url);
				view.loadUrl(url);
			}
			// Every branch returns true, so the WebView never loads a URL on its own; each load
			// happens by hand above or not at all.
			return true;
		}

		@SuppressWarnings("deprecation")
		@Override
		public void onPageFinished(WebView view, String url) {
			webView.getSettings().setJavaScriptEnabled(true);
			super.onPageFinished(view, url);
			// The image script runs only on API pages, and only after the load, when the page's
			// img elements exist.
			if (ApiConfig.isApiUrl(url)) {
				injectImageClickScript(webView);
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			view.getSettings().setJavaScriptEnabled(true);
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Any certificate error cancels the load, and the user gets no prompt to continue.
			if (handler != null)
				handler.cancel(); // 证书无效时不加载网页
		}
	}

	/**
	 * 只有接口地址与兑吧的网页可调用 control 与 duiba_app；其他网页加载时不带这两个对象
	 */
	private void exposeJsInterfaces(WebView view, boolean apiPage, String url) {
		// The caller passes apiPage as true after it has matched the API prefixes itself, so
		// isDuibaUrl is only consulted for other URLs.
		if (apiPage || ApiConfig.isDuibaUrl(url)) {
			view.addJavascriptInterface(new JsClickInterface(this.getSupportFragmentManager()), "control");
			view.addJavascriptInterface(new JsDuiBaInterface(this), "duiba_app");
		} else {
			view.removeJavascriptInterface("control");
			view.removeJavascriptInterface("duiba_app");
		}
	}

	private void claimSharePoints() {
		// Nothing is claimed while AccountManager reports an empty uid; news shares take a
		// separate request and ignore shareId.
		if (!AccountManager.getCurrentUid().isEmpty()) {
			if (isNews) {
				claimShareCredits();
			} else if (shareId > 0) {
				// The body is built by hand, so shareId 42 gives {"id":42}.
				String request = "{\"id\":" + shareId + "}";
				// method 1 is POST
				ApiStringRequest creditRequest = new ApiStringRequest(1, HTTPS_API_HOST + "/rest/credits/value", new ShareScoreCallback(
						this, PointResponse.class));
				creditRequest.setRequestBody(request);
				VolleyHelper.postWithToken(creditRequest);
			}
		}
	}

	private void claimShareCredits() {
		ApiStringRequest creditRequest = new ApiStringRequest(1, HTTPS_API_HOST + "/rest/credits/share",
				new ShareRewardCallback(this, ShareDataResponse.class));
		// The news share always sends this fixed body, whatever shareId holds.
		creditRequest.setRequestBody("{\"id\":7}");
		VolleyHelper.postWithToken(creditRequest);
	}

	final void showPointRemandDialog(int point, String content) {
		// A finishing activity gets no dialog, so no fragment transaction runs against a window
		// that is going away.
		if (!isFinishing()) {
			// isDestroyed exists only from API 17, so older devices skip that check and rely on
			// isFinishing alone.
			if (Build.VERSION.SDK_INT >= 17) {
				if (!isDestroyed()) {
					PointRemandDialog dialog = new PointRemandDialog(point, content);
					// commitAllowingStateLoss lets the dialog be added even after the activity
					// state has been saved, for example when a late callback arrives in the
					// background.
					getSupportFragmentManager().beginTransaction().add(dialog, "PointRemandDialog").commitAllowingStateLoss();
				}
			} else {
				PointRemandDialog dialog = new PointRemandDialog(point, content);
				getSupportFragmentManager().beginTransaction().add(dialog, "PointRemandDialog").commitAllowingStateLoss();
			}
		}
	}

	/**
	 * 注入图片点击事件
	 * 
	 * @param webView
	 *            webView
	 */
	private void injectImageClickScript(WebView webView) {
		// The script clears the bridge's image list, registers every img src in page order, and
		// makes a tap on an image call openImage with its src; it needs the control object, which
		// API pages have.
		webView.loadUrl("javascript:(function(){" + " window.control.clean(); " + " var objs = document.getElementsByTagName(\"img\"); "
				+ " for(var i=0;i<objs.length;i++) " + " { " + " window.control.addImage(objs[i].src); "
				+ "    objs[i].onclick=function() " + "     { " + "     window.control.openImage(this.src); " + "     }  " + "}})()");
	}

}
