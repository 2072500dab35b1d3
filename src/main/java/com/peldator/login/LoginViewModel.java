/*
 * Backs the login screen through data binding and runs two login paths. Phone login validates the
 * fields and posts the MD5 of the password, and PhoneLoginCallback handles the reply. Third-party
 * login asks ShareSDK for the user's profile on Weibo, WeChat or QQ. The platform callbacks are
 * relayed as messages through a Handler bound to the thread that built this object, so the dialog
 * and the server login start there. Both login callbacks share progressDialog and passwordLogin
 * with this class and end by calling syncBalanceStatus.
 */
package com.peldator.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.peldator.R;
import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.ApiRequest;
import com.peldator.http.pojo.account.LoginOrRegistParam;
import com.peldator.http.pojo.account.LoginResponse;
import com.peldator.http.pojo.finance.BalanceStatusRespose;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.util.CryptoUtil;
import com.peldator.util.NetworkUtils;
import com.peldator.util.PhoneNumberUtils;
import com.peldator.util.StringUtil;
import com.peldator.util.ZhugeTracker;
import com.peldator.views.SimpleImageView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class LoginViewModel extends BaseObservable implements Handler.Callback, PlatformActionListener
{
    /**
     * 手机号
     */
    private String phoneNu;

    /**
     * 密码
     */
    private String password;

    /**
     * 密码是否可见
     */
    private boolean showPwd;

    /**
     * 登陆渠道
     */
    private String loginChannel;

    /**
     * 用户Id
     */
    private String userId;

    /**
     * token
     */
    private String token;

    /**
     * 用户名
     */
    private String userName;

    /**
     * 头像链接
     */
    private String iconUrl;

    /**
     * handler
     */
    private Handler handler;

    private Activity activity;

    /**
     * Shared with PhoneLoginCallback and ThirdPartyLoginCallback, which dismiss it on failure, and
     * replaced on every login attempt.
     */
    public Dialog   progressDialog;
    /**
     * Optional tag passed to RegisterActivity as the SOURCE extra; when it is null, no extra is
     * added.
     */
    private String  sourceTag;

    public LoginViewModel(Activity activity, String sourceTag)
    {
        this.activity = activity;
        this.sourceTag = sourceTag;
        showPwd = false;
        // Handler(Callback) binds to the calling thread's Looper, so the constructor must run on a
        // thread that has one, and handleMessage then runs on that thread.
        handler = new Handler(this);
    }

    @Bindable
    public String getPhoneNu()
    {
        return phoneNu;
    }

    public void setPhoneNu(String phoneNu)
    {
        this.phoneNu = phoneNu;
        this.notifyPropertyChanged(150);
    }

    @Bindable
    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
        this.notifyPropertyChanged(146);
    }

    @Bindable
    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
        this.notifyPropertyChanged(244);
    }

    @Bindable
    public String getIconUrl()
    {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl)
    {
        this.iconUrl = iconUrl;
        this.notifyPropertyChanged(103);
    }

    @Bindable
    public boolean isShowPwd()
    {
        return showPwd;
    }

    public void setShowPwd(boolean showPwd)
    {
        this.showPwd = showPwd;
        this.notifyPropertyChanged(205);
    }

    public void onBackClick()
    {
        activity.onBackPressed();
    }

    /**
     * When the password becomes visible, puts the cursor after the last character; hiding it
     * leaves the selection alone.
     */
    @BindingAdapter("show")
    public static void bindShowPassword(EditText editText, boolean show)
    {
        if (show)
            editText.setSelection(editText.getText().toString().length());
    }

    /**
     * 注册
     */
    public void toRegister()
    {
        Intent intent = new Intent(activity, RegisterActivity.class);
        if (sourceTag != null)
            intent.putExtra("SOURCE", sourceTag);
        // CLEAR_TOP drops any activities above an existing register screen, and the result comes
        // back with request code 110.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, 110);
    }

    /**
     * 切换密码可见性
     */
    public void togglePwdVisibility()
    {
        setShowPwd(!showPwd);
    }

    /**
     * 登录
     */
    public void login()
    {
        // The checks stop at the first failure. Only a legal number with a non-empty password
        // reaches loginByPhone, and the password is passed as its MD5 digest, never as typed.
        if (StringUtil.isEmpty2(phoneNu))
            // 请输入手机号
            ToastHelper.showShortToast(activity.getString(R.string.hint_user_id));
        else if (!PhoneNumberUtils.phoneNulegal(phoneNu))
            ToastHelper.showShortCenterToast(activity.getResources().getString(R.string.phoneNo_is_invaild));
        else if (StringUtil.isEmpty2(password))
            // 请输入密码
            ToastHelper.showShortToast(activity.getResources().getString(R.string.pls_hint_password));
        else
            // 密码登录
            loginByPhone(phoneNu, CryptoUtil.md5(password));

    }

    /**
     * 忘记密码
     */
    public void forgetPassword()
    {
        Intent intent = new Intent(activity, ForgetPwdActivity.class);
        // Pre-fills the reset screen with the typed number when there is one.
        if (!StringUtil.isEmpty2(phoneNu))
            intent.putExtra("MobileNumber", phoneNu);
        activity.startActivity(intent);
    }

    /**
     * 微博登录
     */
    public void loginWeibo()
    {
        authorize(SinaWeibo.NAME);
        // loginChannel later becomes the t parameter of the third-party login request, and each
        // button sets its own code.
        loginChannel = "wb";
        ZhugeTracker.track("登陆-按钮-微博登陆");
    }

    /**
     * 微信登录
     */
    public void loginWechat()
    {
        authorize(Wechat.NAME);
        loginChannel = "wx";
        ZhugeTracker.track("登陆-按钮-微信登陆");
    }

    /**
     * QQ登录
     */
    public void loginQQ()
    {
        authorize(QQ.NAME);
        loginChannel = "qq";
        ZhugeTracker.track("登陆-按钮-QQ登陆");
    }

    private void authorize(String name)
    {
        // An existing authorization is removed first, so every attempt authorizes again.
        // showUser(null) requests the profile, and the result comes back through onComplete,
        // onError or onCancel.
        Platform plat = ShareSDK.getPlatform(name);
        if (plat.isValid())
            plat.removeAccount();
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);
        plat.showUser(null);
    }

    /**
     * 绑定头像链接
     *
     * @param draweeView 头像View
     * @param iconUrl 链接
     */
    @BindingAdapter("icon")
    public static void bindIconUrl(SimpleImageView draweeView, String iconUrl)
    {
        // An empty or null URL falls back to a bundled default image resource.
        if (StringUtil.isEmpty2(iconUrl))
            draweeView.setImageURI(Uri.parse("res:///2130838391"));
        else
            draweeView.setImageURI(iconUrl);
    }

    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> res)
    {
        // Only profile-fetch results are acted on. The token and user id are stored before the
        // message is posted, so case 4 in handleMessage finds them set.
        if (action == Platform.ACTION_USER_INFOR)
        {
            token = plat.getDb().getToken();
            userId = plat.getDb().getUserId();
            Message msg = new Message();
            msg.what = 4;
            msg.obj = new Object[] { plat.getName(), res };
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onError(Platform plat, int action, Throwable t)
    {
        if (action == Platform.ACTION_USER_INFOR)
        {
            handler.sendEmptyMessage(3);
        }
        t.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action)
    {
        if (action == Platform.ACTION_USER_INFOR)
        {
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Codes 2, 3 and 4 are this class's own messages for cancel, error and success. Code 4 shows
     * the logging-in dialog, falling back to a toast if that fails. It then clears passwordLogin
     * and starts the server login. Returning false lets the Handler also run its own
     * handleMessage.
     */
    @Override
    public boolean handleMessage(Message msg)
    {
        switch (msg.what)
        {
        case 2:
            // 取消
            Toast.makeText(activity, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
            break;

        case 3:
            // 错误
            Toast.makeText(activity, R.string.auth_error, Toast.LENGTH_SHORT).show();
            break;

        case 4:
            // 成功
            try
            {
                progressDialog = LoadingDialogUtil.createLoadingDialog(activity, activity.getResources().getString(R.string.cs_logining), false);
                progressDialog.show();
            }
            catch (Exception e)
            {
                ToastHelper.showShortCenterToast(activity.getResources().getString(R.string.cs_logining));
            }
            passwordLogin = false;
            loginByThirdParty(loginChannel, userId, token);
        }
        return false;
    }

    /**
     * True for phone login and false for third-party login; ThirdPartyLoginCallback reads it to
     * decide whether to report a failure to the crash service.
     */
    boolean passwordLogin;

    /**
     * 第三方登录（QQ、微信、微博）
     *
     * @param type 登录渠道
     * @param openId 用户id
     * @param authToken 授权token
     */
    private void loginByThirdParty(String type, String openId, String authToken)
    {
        // Without an open id the server call is skipped, and the dialog opened in handleMessage is
        // closed.
        if (StringUtil.isEmpty2(openId))
        {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            ToastHelper.showShortCenterToast("登录失败，oppenId is null");
            return;
        }
        Map<String, String> queryFields = new HashMap<String, String>();
        // A null channel or token is left out of the query instead of being sent empty, while
        // openId is always included.
        if (type != null)
            queryFields.put("t", type);
        queryFields.put("openId", openId);
        if (authToken != null)
            queryFields.put("authToken", authToken);
        String apiURL1 = "https://api.investbook.example/rest/account/tplogin?" + ApiRequest.buildQueryString(queryFields);
        VolleyHelper.post(new ApiStringRequest(1, apiURL1, new ThirdPartyLoginCallback(this, LoginResponse.class, type)));
    }

    /**
     * 手机号登录
     *
     * @param phone 手机号
     * @param password 密码
     */
    public void loginByPhone(String phone, String password)
    {
        // With no network the method does nothing and shows nothing, so the tap is ignored.
        if (NetworkUtils.isNetworkAvailable(activity))
        {
            // The dialog is created here without a show() call, unlike in handleMessage;
            // PhoneLoginCallback dismisses it on failure.
            progressDialog = LoadingDialogUtil.createLoadingDialog(activity, activity.getResources().getString(R.string.cs_logining), false);
            passwordLogin = true;
            LoginOrRegistParam loginParam = new LoginOrRegistParam(null, phone, password);
            String apiUrl = "https://api.investbook.example/rest/account/login";
            ApiStringRequest tokenRequest = new ApiStringRequest(1, apiUrl, new PhoneLoginCallback(this, LoginResponse.class));
            Gson gson = new Gson();
            // The parameters go out as a JSON body built by Gson, holding a null first field, the
            // phone and the already hashed password.
            final String reqeustParam = gson.toJson(loginParam);
            tokenRequest.setRequestBody(reqeustParam);
            VolleyHelper.post(tokenRequest);
        }
    }

    /**
     * 查询余额开关状态
     */
    final void syncBalanceStatus()
    {
        // Both login callbacks call this after AccountManager.onLogin, and the request is posted
        // with the token.
        VolleyHelper.postWithToken(new ApiStringRequest("https://api.investbook.example/rest/investment/log/status", new BalanceStatusCallback(this, BalanceStatusRespose.class)));
    }
}
