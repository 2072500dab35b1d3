/*
 * Entry screen offering password login, registration, guest entry and third-party login through
 * ShareSDK with Weibo, WeChat or QZone. A third-party tap clears any stored authorization and asks
 * for the user's profile. The ShareSDK callbacks save the token and user ID and post a message to
 * a Handler, whose success branch shows a loading dialog and sends a ThirdLoginRequest. The
 * LoginResponse comes back over EventBus; on success the account is recorded and an investment
 * sync starts. Then a String event naming SyncInvestResponse, or a GetBBSPlateResponse event,
 * closes the dialog and opens MainTabActivity.
 */
package com.peldator.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.activity.AccountBaseActivity;
import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.HttpClient;
import com.peldator.http.pojo.account.LoginResponse;
import com.peldator.http.pojo.account.ThirdLoginParams;
import com.peldator.http.pojo.bbs.GetBBSPlateResponse;
import com.peldator.http.pojo.finance.SyncInvestResponse;
import com.peldator.http.request.account.ThirdLoginRequest;
import com.peldator.main.DybApplication;
import com.peldator.main.MainTabActivity;
import com.peldator.util.LogUtil;
import com.peldator.views.MyURLSpan;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 登录注册界面
 * 
 */
public class LoginAndRegisterActivity extends AccountBaseActivity implements Handler.Callback, View.OnClickListener, PlatformActionListener {
	

	/** 根布局 */
	View rootLayout;
	
	/**
	 * Message codes for the handler; the three auth codes are sent by the ShareSDK callbacks and
	 * switched on in handleMessage.
	 */
	private static final int MSG_STATE_ONE = 1;
	private static final int MSG_AUTH_CANCEL = 2;
	private static final int MSG_AUTH_ERROR= 3;
	private static final int MSG_AUTH_SUCCESS= 4;
	
	private final String TAG = LoginAndRegisterActivity.class.getSimpleName();
	
	private Context context;
	/** 登录 */
	private Button loginButton;
	/** 注册 */
	private Button registerButton;
	/** 微信 */
	private TextView wechatAccountsText;
	/** 微博 */
	private TextView weiboAccountsText;
	/** qq */
	private TextView qqAccountsText;
	/** 协议 */
	private TextView protocolText;
	/** 游客登录 */
	private TextView unloginButton;

	/**
	 * Filled by onComplete before it posts MSG_AUTH_SUCCESS, and read when that message is
	 * handled, so the login request uses the latest completed profile fetch.
	 */
	private String userId;
	private String token;
	/**
	 * Null until the first auth success, and its creation can fail, so both dismiss sites check
	 * for null and swallow exceptions.
	 */
	private Dialog progressDialog;
	/**
	 * Created in onCreate without a Looper argument, so it runs messages on the UI thread; the
	 * ShareSDK callbacks go through it before touching Toasts or dialogs.
	 */
	private Handler handler;
	/** 登录的类型wb/wx/qq */
	private String platformType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before initViews, whose findViewById calls read from this layout.
		setContentView(R.layout.activity_login_register);
		context = this;
		// ShareSDK is initialized here so that ShareSDK.getPlatform can be used in onClick.
		ShareSDK.initSDK(context);
		handler = new Handler(this);
		initViews();
		setStatusBarColor(-14199413);
	}

	private void initViews() {
		rootLayout = findViewById(R.id.login_and_register_activity_layout);
        // Decoding the full-size background can throw OutOfMemoryError; catching it keeps the
        // screen usable and switches to an asynchronous load.
        try {
        	rootLayout.setBackgroundResource(R.drawable.bg_login);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            loadFallbackBackground();
        }
        
		loginButton = (Button) findViewById(R.id.btn_login);
		registerButton = (Button) findViewById(R.id.btn_register);
		weiboAccountsText = (TextView) findViewById(R.id.weibo_accounts);
		wechatAccountsText = (TextView) findViewById(R.id.wechat_accounts);
		qqAccountsText = (TextView) findViewById(R.id.QQ_accounts);
		protocolText = (TextView) findViewById(R.id.protocol_text);
		unloginButton = (TextView) findViewById(R.id.btn_unlogin);

        setupProtocolText();
        
        loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		weiboAccountsText.setOnClickListener(this);
		wechatAccountsText.setOnClickListener(this);
		qqAccountsText.setOnClickListener(this);
		unloginButton.setOnClickListener(this);
		
	}
    
    /** 立即加载默认背景时，有可能OOM，改为异步加载本地图片 */
    private void loadFallbackBackground() {
        // Memory and disc caches are off, so the large bitmap is not kept by the loader after it
        // is set as the background.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(false).cacheOnDisc(false).build();
        ImageLoader.getInstance().loadImage("drawable://2130837626",
                options, new SimpleImageLoadingListener() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                            Bitmap loadedImage) {
                        rootLayout.setBackgroundDrawable(new BitmapDrawable(getResources(),
                                loadedImage));
                    }
                });
    }

    private void setupProtocolText() {
        SpannableString spannableString = new SpannableString(getResources().getString(
                R.string.protocol_text));
        // Characters at indexes 10 through 16 of the protocol string become the clickable
        // MyURLSpan; setSpan throws if the string resource is shorter than 17 characters.
        spannableString.setSpan(new MyURLSpan(this), 10, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolText.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the span.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// platformType is set after authorize returns but before the success message is handled,
		// because that message is queued on the same UI thread that is running this click.
		case R.id.weibo_accounts:
			Platform weiBoPlatform = ShareSDK.getPlatform(SinaWeibo.NAME);
			authorize(weiBoPlatform);
			platformType = "wb";
			break;
		case R.id.wechat_accounts:
			Platform weChatPlatform = ShareSDK.getPlatform(Wechat.NAME);
			authorize(weChatPlatform);
			platformType = "wx";
			break;
		case R.id.QQ_accounts:
			Platform qqPlatform = ShareSDK.getPlatform(QZone.NAME);
			authorize(qqPlatform);
			platformType = "qq";
			break;
		// Login, register and guest entry each finish this screen, so Back from the next screen
		// does not return here.
		case R.id.btn_login:
			Intent intent = new Intent(LoginAndRegisterActivity.this, LoginActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.btn_register:
			Intent intent1 = new Intent(LoginAndRegisterActivity.this, RegisterActivity.class);
			startActivity(intent1);
			finish();
			break;
		case R.id.btn_unlogin:
			Intent intent2 = new Intent(LoginAndRegisterActivity.this, MainTabActivity.class);
			startActivity(intent2);
			finish();
			break;
		default:
			break;
		}

	}
	/**
	 * 使用sharesdk对平台进行验证
	 * @param platform
	 */
	private void authorize(Platform platform) {
		// A platform that still holds an earlier authorization is cleared first, so each tap makes
		// the user authorize again instead of reusing the stored account.
		if (platform.isValid()) {
			platform.removeAccount();
		}
		platform.setPlatformActionListener(this);
		platform.SSOSetting(false);
		// Results come back through the listener set above with ACTION_USER_INFOR, the only action
		// the callbacks react to.
		platform.showUser(null);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		if (action == Platform.ACTION_USER_INFOR) {
			Message msg = new Message();
			msg.what = MSG_AUTH_SUCCESS;
			msg.obj = new Object[] { platform.getName(), res };
			// Token and user ID are copied from the platform's stored credentials before the
			// message is sent, so handleMessage finds them already set.
			token = platform.getDb().getToken();
			userId = platform.getDb().getUserId();
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		if (action == Platform.ACTION_USER_INFOR) {
			handler.sendEmptyMessage(MSG_AUTH_ERROR);
		}
		// The stack trace is printed for every failed action, while only profile-fetch failures
		// produce a toast.
		t.printStackTrace();
	}

	@Override
	public void onCancel(Platform platform, int action) {
		if (action == Platform.ACTION_USER_INFOR) {
			handler.sendEmptyMessage(MSG_AUTH_CANCEL);
		}
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		switch(msg.what) {
		case MSG_AUTH_CANCEL: {
			Toast.makeText(context, R.string.auth_cancel,
					Toast.LENGTH_SHORT).show();
		}
			break;
		case MSG_AUTH_ERROR: {
			Toast.makeText(context, R.string.auth_error,
					Toast.LENGTH_SHORT).show();
		}
			break;
		case MSG_AUTH_SUCCESS: {
            try {
                // If the loading dialog cannot be created or shown, a centred toast with the same
                // text takes its place and the login still goes ahead.
                progressDialog = LoadingDialogUtil.createLoadingDialog(this, getString(R.string.cs_logining), true);
                progressDialog.show();
            } catch (Exception e) {
                ToastHelper.showShortCenterToast(getString(R.string.cs_logining));
            }
            // Uses platformType set in onClick, and userId and token saved in onComplete.
            thirdPartyLogin(platformType, userId, token);
		}
			break;
		default:
			break;
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
	
    private void thirdPartyLogin(String type, String id, String token) {
        // Unregistering before registering keeps a repeated login attempt from leaving this
        // activity subscribed twice to LoginResponse.
        EventBus.getDefault().unregister(this, LoginResponse.class);
        EventBus.getDefault().register(this, LoginResponse.class);
        ThirdLoginParams tParams = new ThirdLoginParams(type, id, token);

        HttpClient.request(this, new ThirdLoginRequest(tParams));
    }


    // 第三方登录
    public void onEvent(LoginResponse response) {
        // Unsubscribed at once, so only the first LoginResponse after the request is handled.
        EventBus.getDefault().unregister(this, LoginResponse.class);
        LogUtil.info("LoginResponse", response.toString());
        // Success needs both a user object and code 200; a 200 with no user counts as failure.
        if(response.user != null && response.code == 200) {
        	AccountManager.onLogin(this, response.user);
            // Subscribes to String events before the sync starts, so the sync's completion notice
            // is not missed.
            EventBus.getDefault().unregister(this, String.class);
            EventBus.getDefault().register(this, String.class);
            DybApplication.getInstance().syncInvestPrjs(true);
        } else {
            if (progressDialog != null) {
                try {
                    progressDialog.dismiss();
                } catch (Exception ignored) {
                }
            }
            // On failure the screen stays open with the dialog closed, so the user can try another
            // login method.
            Toast.makeText(context, R.string.auth_error, Toast.LENGTH_SHORT).show();
        }
    }

    // 同步平台投资记录
    public void onEvent(String msg) {
        // Only a String equal to the simple class name of SyncInvestResponse counts; any other
        // String on the bus is ignored.
        if (msg.equals(SyncInvestResponse.class.getSimpleName())) {
            dismissAndGoHome();
        }
    }

    // 更新版块成功
    public void onEvent(GetBBSPlateResponse plateResponse) {
        LogUtil.debug("LoginActivity GetBBSPlateResponse", plateResponse.toString());
        // A plate refresh result also ends the wait for login, taking the same exit as the sync
        // notice.
        dismissAndGoHome();
    }

    /**
     * Shared exit: dismiss errors are swallowed because the dialog may already be gone, then the
     * main tabs open and this activity finishes.
     */
    private void dismissAndGoHome() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception ignored) {
            }
        }
        Intent intent = new Intent(LoginAndRegisterActivity.this, MainTabActivity.class);
        startActivity(intent);
        finish();
    }
}
