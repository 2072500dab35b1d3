/*
 * Full-screen web viewer for the URL passed in the launching intent's url extra. onCreate resolves
 * the layout by name, shows a loading dialog and configures the WebView. The dialog closes when
 * page progress reaches 100 or a load error occurs, and it reopens whenever a link is followed
 * inside the view. The back key walks the WebView history before finishing, and downloads are
 * handed to whichever app views the link.
 */
package com.valvavia.cyvelix;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.zaldarix.view.ChatProgressDialogView;
import com.cyvelix.utils.MissingResourceReporter;
import com.cyvelix.utils.ResourceHelper;

/**
 * sdk链接
 */
public class LinkUrlActivity extends Activity implements View.OnClickListener {

  private WebView webView;
  private ImageView backImage;
  private String url;
  private ChatProgressDialogView progressDialog;
  private final static String LAYOUT_NAME = "activity_link_url";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    ResourceHelper.init(this);
    int layoutId = ResourceHelper.getLayoutId(LAYOUT_NAME);
    // An id of 0 or less means the layout name did not resolve; the screen then only shows a toast
    // and sets up no dialog or WebView.
    if (layoutId > 0) {
      setContentView(layoutId);
      Intent intent = getIntent();
      url = intent.getStringExtra("url");
      progressDialog = new ChatProgressDialogView(this);
      showLoading();
      initViews();
    } else {
      Toast.makeText(this,
          "名为：" + LAYOUT_NAME + "的布局文件不存在!\n" + "亲检查您的代码", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Creates the dialog lazily and shows it only when hidden, so repeated calls on link clicks
   * never stack dialogs.
   */
  private void showLoading() {
    if (progressDialog == null) {
      progressDialog = new ChatProgressDialogView(this);
    }
    if (!progressDialog.isShowing()) {
      progressDialog.show();
    }
  }

  private void hideLoading() {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }

  /**
   * Each view id is looked up by name; at the first missing one the view is reported and setup
   * stops, so the WebView is neither configured nor loaded.
   */
  private void initViews() {
    int resId = ResourceHelper.getViewId("return_img");
    if (resId == 0) {
      MissingResourceReporter.reportMissingView(this, LAYOUT_NAME, "return_img",
          "ImageView");
      return;
    }
    backImage = (ImageView) this.findViewById(resId);
    backImage.setOnClickListener(this);

    resId = ResourceHelper.getViewId("webview");
    if (resId == 0) {
      MissingResourceReporter.reportMissingView(this, LAYOUT_NAME, "webview",
          "WebView");
      return;
    }

    webView = (WebView) this.findViewById(resId);
    webView.setHorizontalScrollBarEnabled(false);// 水平的
    webView.setVerticalScrollBarEnabled(false);// 竖直的
    WebSettings webSettings = webView.getSettings();
    webSettings.setBuiltInZoomControls(false);
    webSettings.setDomStorageEnabled(true);
    webSettings.setDatabaseEnabled(true);
    webSettings.setAppCacheEnabled(true);
    webSettings.setLoadsImagesAutomatically(true);
    webSettings.setPluginState(WebSettings.PluginState.ON);
    webView.setWebViewClient(new LinkUrlWebViewClient());
    webView.setWebChromeClient(new LinkUrlChromeClient());
    webView.setDownloadListener(new LinkUrlDownloadListener());
    webView.loadUrl(url);
  }

  @Override
  public void onClick(View v) {
    if (v == backImage) {
      finish();
    }
  }

  /**
   * With history, the back key steps the WebView back and returns false; with none, it finishes
   * the activity and consumes the key. Other keys also return false.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (!webView.canGoBack()) {
        this.finish();
        return true;
      } else {
        webView.goBack();
      }
    }
    return false;
  }

  /**
   * Progress 100 marks the page as fully loaded and closes the loading dialog.
   */
  private class LinkUrlChromeClient extends WebChromeClient {
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      super.onProgressChanged(view, newProgress);
      if (newProgress == 100) {
        hideLoading();
      }
    }
  }

  /**
   * Keeps link navigation inside this WebView: the URL is loaded here and true is returned so the
   * system does not open it elsewhere, and the loading dialog shows for the new page.
   */
  private class LinkUrlWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      showLoading();
      view.loadUrl(url);
      return true;
    }

    /**
     * A load error closes the dialog, as page completion does.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode,
        String description, String failingUrl) {
      super.onReceivedError(view, errorCode, description, failingUrl);
      hideLoading();
    }
  }

  /**
   * Nothing is downloaded here; the URL is opened with an ACTION_VIEW intent so another app can
   * handle it.
   */
  private class LinkUrlDownloadListener implements DownloadListener {
    @Override
    public void onDownloadStart(String url, String userAgent,
        String contentDisposition, String mimetype, long contentLength) {
      Uri uri = Uri.parse(url);
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      startActivity(intent);
    }
  }
}
