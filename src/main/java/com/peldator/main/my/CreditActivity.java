/*
 * Hosts a web page in a WebView under a custom title bar and lets the page drive native navigation
 * through special URLs. Each instance is pushed on a static stack in onCreate and removed when it
 * finishes or is destroyed. shouldOverrideUrl reads marker words in a URL to open a new instance
 * for a result, return to the previous one, or collapse the stack down to its bottom instance. The
 * flags needRefresh and needReload are set on other instances through the stack and acted on in
 * onResume. Without a url extra, the login flag decides whether a login request is posted or the
 * activity closes at once.
 */
package com.peldator.main.my;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.http.ApiConfig;
import com.peldator.http.pojo.points.QueryPointsMallResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.share.ShareDialog;
import com.peldator.util.DeepLinkHandler;
import com.peldator.util.StringUtil;

import java.util.HashMap;
import java.util.Stack;

public class CreditActivity extends BaseActivity implements PlatformActionListener {
	protected LinearLayout rootLayout;
	protected WebView webView;
	protected RelativeLayout titleBar;
	protected TextView titleText;
	protected ImageView backButton;
	protected ImageView shareButton;
	ShareDialog shareHelper;
	private boolean loginMode;
	/**
	 * Shared by every open instance, oldest at index 0; closeOtherActivities, markOthersForReload
	 * and the back-to-root branches all work through it.
	 */
	private static Stack<CreditActivity> activityStack;
	/**
	 * Built once from the first WebView's default agent plus the version tag, then reused by every
	 * later instance.
	 */
	private static String userAgent;
	protected String url;
	/**
	 * Set on the bottom instance before the stack is collapsed; onResume then reloads the url from
	 * that instance's intent.
	 */
	protected Boolean needRefresh = false;
	/**
	 * Set by markOthersForReload; onResume reloads the current page once and clears it.
	 */
	protected Boolean needReload = false;
	/**
	 * Used both as the request code when opening a child and as the result code a child returns,
	 * which is why onActivityResult checks for 100.
	 */
	private int requestCode = 100;
	Dialog loadingDialog;
	/**
	 * Static; share and login links in shouldOverrideUrl are acted on only while it is non-null.
	 */
	public static WebViewCallback webListener;
	public static final String VERSION = "1.0.7";
	protected String shareTitle;
	protected String shareUrl;
	protected String shareImageUrl;
	protected String shareContent;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		url = getIntent().getStringExtra("url");
		// With no url extra, the login flag decides between posting a login request and finishing
		// before the instance is pushed on the stack.
		if (url == null) {
			loginMode = getIntent().getBooleanExtra("login", false);
			if (loginMode) {
				loginAndLoad();
			} else {
				finish();
				return;
			}
		}

		if (activityStack == null) {
			activityStack = new Stack<CreditActivity>();
		}
		activityStack.push(this);
		// loginMode must already be set here, because initTitleBar picks its buttons from it.
		initLayout();
		rootLayout.setFitsSystemWindows(true);
		setContentView(rootLayout);
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			ActionBar actionBar = this.getActionBar();
			if (actionBar != null)
				actionBar.hide();
		}

		titleBar.setBackgroundColor(this.getResources().getColor(R.color.title_view_bg_color));
		int paddingLeft = 30;
		int paddingRight = 50;
		backButton.setPadding(paddingLeft, 0, paddingRight, 0);
		backButton.setClickable(true);
		backButton.setOnClickListener(new CreditRefreshListener(this));
		if (shareButton != null) {
			shareButton.setOnClickListener(new CreditShareClickListener(this));

		}
		// Pages reach CreditJsInterface under the JavaScript name given here.
		webView.addJavascriptInterface(new CreditJsInterface(this), "duiba_app");
		if (userAgent == null) {
			userAgent = webView.getSettings().getUserAgentString() + " Duiba/" + VERSION;
		}
		webView.getSettings().setUserAgentString(userAgent);
		webView.setWebChromeClient(new CreditChromeClient(this));
		webView.setWebViewClient(new CreditWebViewClient(this));
		// In login mode url is still null at this point, so nothing is loaded yet.
		if (url != null) {
			webView.loadUrl(url);
		}

	}

	private void loginAndLoad() {
		loadingDialog = LoadingDialogUtil.createLoadingDialog(CreditActivity.this, "加载中...", false);
		ApiStringRequest dybRequest = new ApiStringRequest("https://api.lendingapp.example/rest/credits/duiba/login", new PointsMallCallback(this, QueryPointsMallResponse.class));
		VolleyHelper.postWithToken(dybRequest);
	}

	protected void finishWithResult() {

		Intent result = new Intent();
		// Result code 99 differs from the 100 that onActivityResult acts on, so a back press
		// leaves the parent page unchanged.
		this.setResult(99, result);
		finishActivity(CreditActivity.this);

	}

	protected void initLayout() {
		rootLayout = new LinearLayout(this);
		rootLayout.setBackgroundColor(Color.GRAY);
		rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		// For example, at density 2.0 this gives 50 * 2 + 0.5 = 100.5, which is truncated to 100
		// px.
		int titleBarH = dp2px(this, 50);
		initTitleBar();
		rootLayout.addView(titleBar,
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleBarH));
		initWebView();
		rootLayout.addView(webView);
	}

	protected void initTitleBar() {
		int textMaxW = dp2px(this, 200);
		int RelativeLayoutH = dp2px(this, 50);
		int buttonH = dp2px(this, 20);
		int paddingRight = dp2px(this, 10);
		titleBar = new RelativeLayout(this);
		titleBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonH));

		titleText = new TextView(this);
		titleText.setTextColor(Color.WHITE);
		titleText.setMaxWidth(textMaxW);
		titleText.setLines(1);
		titleText.setTextSize(20);

		titleBar.addView(titleText);
		RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
		textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		backButton = new ImageView(this);
		backButton.setImageResource((R.drawable.icon_back));
		RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// -1 is the value of RelativeLayout.TRUE.
		lParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		lParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		titleBar.addView(backButton, lParams);
		if (loginMode) {
			ImageView points = new ImageView(this);
			points.setPadding(0, 0, paddingRight, 0);
			points.setImageResource(R.drawable.icon_title_points);

			// The rule button is placed LEFT_OF this view, so it needs an id; generateViewId
			// exists from API 17, and older devices fall back to a fixed resource id.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				points.setId(View.generateViewId());
			} else {
				points.setId(com.peldator.R.id.image);
			}
			titleBar.addView(points);
			lParams = (RelativeLayout.LayoutParams) points.getLayoutParams();
			lParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
			lParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			points.setClickable(true);
			points.setOnClickListener(new MyPointsClickListener(this));

			// title按钮
			ImageView scoreRule = new ImageView(this);
			scoreRule.setPadding(0, 0, paddingRight, 0);
			scoreRule.setImageResource(R.drawable.icon_title_points_rule);
			titleBar.addView(scoreRule);
			lParams = (RelativeLayout.LayoutParams) scoreRule.getLayoutParams();
			lParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
			lParams.addRule(RelativeLayout.LEFT_OF, points.getId());
			lParams.rightMargin=dp2px(this, 10);
			scoreRule.setOnClickListener(new ScoreRuleClickListener(this));
		} else {
			shareButton = new ImageView(this);
			shareButton.setPadding(0, 0, paddingRight, 0);
			shareButton.setImageResource(R.drawable.icon_share_title);
			titleBar.addView(shareButton);
			lParams = (RelativeLayout.LayoutParams) shareButton.getLayoutParams();
			lParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
			lParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

			// Stays hidden until a share link with four fields arrives in shouldOverrideUrl.
			shareButton.setVisibility(View.GONE);
		}
	}

	protected void initWebView() {
		webView = new WebView(this);
		webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true); // 启用javascript
		settings.setLoadsImagesAutomatically(true); // 开启自动加载图片
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setSaveFormData(true);
		settings.setSavePassword(true);
		settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		settings.setSupportZoom(true); // 支持缩放
		CookieManager.getInstance().setAcceptCookie(true);
		if (Build.VERSION.SDK_INT > 8) {

			settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
		}
		settings.setSupportMultipleWindows(true);
		webView.setLongClickable(true);
		webView.setScrollbarFadingEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setDrawingCacheEnabled(true);

		settings.setAppCacheEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setDomStorageEnabled(true);

	}

	protected void onReceivedTitle(WebView webView, String title) {
		titleText.setText(title);
	}

	/**
	 * Returns true when the URL was handled natively or loaded here, and false so the WebView
	 * loads it itself; false only happens for non-empty URLs that are not tel:, not deep links and
	 * not http or https.
	 */
	protected boolean shouldOverrideUrl(WebView webView, String url) {
		boolean result = false;
		if (StringUtil.isEmpty2(url)) {
			result = true;
		} else {
			Uri uri = Uri.parse(url);
			// Reloading the starting URL keeps the page in this instance.
			if (url.equals(this.url)) {
				webView.loadUrl(url);
				result = true;
			} else if (url.startsWith("tel:")) {
				Intent intent = new Intent(Intent.ACTION_DIAL, uri);
				startActivity(intent);
				result = true;
			} else if (DeepLinkHandler.handleDeepLink(this, url)) {
				result = true;
			} else if (url.startsWith("http://") || url.startsWith("https://")) {
				if ("/client/dbshare".equals(uri.getPath())) {
					String content = uri.getQueryParameter("content");
					if (webListener != null && content != null) {
						// Content must split into exactly four parts on '|', taken as title,
						// image, link and text; for example "A|b.png|c|d" gives title A. Any other
						// count is ignored, but the link is still consumed.
						String[] shareData = content.split("\\|");
						if (shareData.length == 4) {
							setShareInfo(shareData[0], shareData[1], shareData[2], shareData[3]);
							if (shareButton != null) {
								shareButton.setVisibility(View.VISIBLE);
								shareButton.setClickable(true);
							}

						}

					}
					result = true;
				}
				// 砸到webview里的登录链接
				else if ("/client/dblogin".equals(uri.getPath())) {
					if (webListener != null) {
						// Posted to the WebView's message queue rather than run inside the URL
						// callback.
						this.webView.post(new PageLoadRunnable(this));
					}
					result = true;
				} else {
					// dbnewopen在新的webview里打开url
					if (url.contains("dbnewopen")) {
						Intent intent = new Intent();
						intent.setClass(CreditActivity.this, this.getClass()); // getClass()返回的是该实例运行时的class对象。
						intent.putExtra("url", url.replace("dbnewopen", "none"));
						// The child can send its next URL back with result code 100 through the
						// dbbackrefresh branch.
						this.startActivityForResult(intent, requestCode); // 启动一个可以返回结果的Activity
					} else if (url.contains("dbbackrefresh")) {
						String nextUrl = url.replace("dbbackrefresh", "none");
						Intent intent = new Intent();
						intent.putExtra("url", nextUrl);
						this.setResult(requestCode, intent);
						finishActivity(CreditActivity.this);
					} else if (url.contains("dbbackrootrefresh")) {
						String nextUrl = url.replace("dbbackrootrefresh", "none");
						// With only this instance on the stack there is no root below it, so it
						// simply closes.
						if (activityStack.size() == 1) {
							finishActivity(CreditActivity.this);
						} else {
							// The bottom instance reloads its intent url when it resumes.
							activityStack.get(0).needRefresh = true;
							closeOtherActivities();
						}

					} else if (url.contains("dbbackroot")) {
						String nextUrl = url.replace("dbbackroot", "none");
						if (activityStack.size() == 1) {
							finishActivity(CreditActivity.this);
						} else {
							closeOtherActivities();
						}
					} else if (url.contains("dbback")) {
						String nextUrl = url.replace("dbback", "none");
						finishActivity(CreditActivity.this);
					} else {
						// APK links go to the system viewer instead of the WebView.
						if (url.endsWith(".apk") || url.contains(".apk?")) {
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(intent);
							return true;
						} else if (ApiConfig.isApiUrl(url) || ApiConfig.isDuibaUrl(url)) {
							if (url.contains("autologin")) {
								// The other instances reload their page on their next resume.
								if (activityStack.size() > 1) {
									markOthersForReload();

								}
							}
							webView.loadUrl(url);
						} else {
							// 商城以外的网页不进入带 duiba_app 的 webview，交给浏览器打开
							startActivity(new Intent(Intent.ACTION_VIEW, uri));
						}
					}
					result = true;
				}
			}
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 100 from a child's dbbackrefresh is acted on; the child's URL becomes
		// this instance's url and is loaded.
		if (resultCode == 100 && data.getStringExtra("url") != null) {
			url = data.getStringExtra("url");
			webView.loadUrl(url);
			needRefresh = false;
		}

	}

	@Override
	public void onResume() {

		super.onResume();

		// Refresh takes priority over reload; if neither flag is set, the page's optional
		// onDBNewOpenBack hook runs instead.
		if (this.needRefresh) {

			url = this.getIntent().getStringExtra("url");
			webView.loadUrl(url);
			needRefresh = false;

		} else if (this.needReload) {
			webView.reload();
			needReload = false;
		} else {
			// 调用JS返回函数
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

				// 进行js调用
				webView.evaluateJavascript("if(window.onDBNewOpenBack){onDBNewOpenBack()}", new EmptyValueCallback(CreditActivity.this));

			} else {
				webView.loadUrl("javascript:if(window.onDBNewOpenBack){onDBNewOpenBack()}");
			}

		}
	}

	@Override
	protected void onDestroy() {
		if (activityStack != null) {
			activityStack.remove(this);
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 处理页面事件回调
	public interface WebViewCallback {

		void onPageStarted(WebView webView, String url);

		void onPageFinished(WebView webView, String url);

		void onTitleChanged(WebView webView, String title);

		void onShare(WebView webView, String shareTitle, String shareImage, String shareTo, String shareContent);
	}

	protected void setShareInfo(String shareTitle, String shareImage, String shareTo, String shareContent) {

		this.shareTitle = shareTitle;
		// The argument order title, image, link, content matches the four '|' fields of a share
		// link.
		this.shareContent = shareContent;
		this.shareUrl = shareTo;
		this.shareImageUrl = shareImage;
	}

	@Override
	public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
	}

	@Override
	public void onError(Platform platform, int i, Throwable throwable) {
	}

	@Override
	public void onCancel(Platform platform, int i) {
	}

	public void closeOtherActivities() {
		// Pops cnt - 1 instances from the top; with three on the stack, two are finished and only
		// index 0 remains.
		int cnt = activityStack.size();
		for (int i = 0; i < cnt - 1; i++) {
			CreditActivity popped = activityStack.pop();
			popped.finish();
		}

	}

	public void finishActivity(Activity activity) {
		if (activity != null) {
			// Removing here keeps the stack accurate before onDestroy runs, and the later remove
			// in onDestroy then finds nothing.
			activityStack.remove(activity);
			activity.finish();
		}
	}

	// 将需要刷新的webview打上标记
	public void markOthersForReload() {
		int cnt = activityStack.size();
		for (int i = 0; i < cnt; i++) {
			// Compared by reference, so every instance except the caller is flagged.
			if (activityStack.get(i) != this) {

				activityStack.get(i).needReload = true;
			}

		}
	}

	public static int dp2px(Context context, float dp) {
		// Rounds to the nearest pixel: 50 dp at density 1.5 gives 75.5, which is truncated to 75.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	private void openDemo() {
		Intent intent = new Intent();
		intent.setClass(CreditActivity.this, CreditActivity.class);
		intent.putExtra("url", "http://www.duiba.com.cn/test/demoRedirectSAdfjosfdjdsa");
		startActivity(intent);
		webListener = new CreditBridgeListener(this);
	}

}
