/*
 * View model for binding a phone number to the account with an SMS code and a new password.
 * sendVerificationCode and bindPhone check the input, show a loading dialog and call SMSSDK, and
 * handleMessage acts on the result by message code. Code 1 sends the bind request with the MD5 of
 * the password. Other codes close the dialog and then either show an error (5) or run a 90-second
 * countdown on the resend label. destroy must be called when the screen goes away, to unregister
 * from SMSSDK and drop pending countdown messages.
 */
package com.peldator.main.my;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.Bindable;
import android.os.Handler;
import android.os.Message;

import cn.smssdk.SMSSDK;

import com.peldator.R;
import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.a.UserStore;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.main.base.TitleBarViewModel;
import com.peldator.util.CryptoUtil;
import com.peldator.util.PhoneNumberUtils;
import com.peldator.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 绑定手机：短信验证码验证手机号，设置登录密码
 */
public class PhoneBindViewModel extends TitleBarViewModel implements Handler.Callback {
    private final Activity activity;
    /**
     * Handler on the creating thread with this object as its callback; the countdown reposts to it
     * once a second.
     */
    final Handler handler = new Handler(this);
    Dialog progressDialog;
    private final SmsEventHandler smsEventHandler = new SmsEventHandler(this);
    /**
     * Seconds left before another code may be requested; 0 means a new request is allowed.
     */
    private int countdown;
    private String phoneNumber;
    private String verificationCode;
    private String verificationTime;
    private String password;

    public PhoneBindViewModel(Activity activity) {
        this.activity = activity;
        title = activity.getString(R.string.bind_phone_title);
        leftText = activity.getString(R.string.back_text);
        verificationTime = activity.getString(R.string.get_verification_code);
        SMSSDK.registerEventHandler(smsEventHandler);
    }

    @Bindable
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        notifyPropertyChanged(151);
    }

    @Bindable
    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
        notifyPropertyChanged(248);
    }

    @Bindable
    public String getVerificationTime() {
        return verificationTime;
    }

    public void setVerificationTime(String verificationTime) {
        this.verificationTime = verificationTime;
        notifyPropertyChanged(249);
    }

    @Bindable
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        notifyPropertyChanged(146);
    }

    public void sendVerificationCode() {
        // During the countdown a new request is ignored, so taps within the 90 seconds do nothing.
        if (countdown > 0) {
            return;
        }
        if (!PhoneNumberUtils.phoneNulegal(phoneNumber)) {
            ToastHelper.showShortCenterToast(activity.getString(R.string.phoneNo_is_invaild));
            return;
        }
        // The dialog is kept in the field so handleMessage or the bind callbacks can dismiss it.
        progressDialog = LoadingDialogUtil.createLoadingDialogWithoutTip(activity, false);
        SMSSDK.getVerificationCode("86", phoneNumber);
    }

    /** 先向短信服务校验验证码，通过后（what 1）提交绑定 */
    public void bindPhone() {
        // Checks run in order and stop at the first failure, so only one toast shows. The password
        // needs at least six characters.
        if (!PhoneNumberUtils.phoneNulegal(phoneNumber)) {
            ToastHelper.showShortCenterToast(activity.getString(R.string.phoneNo_is_invaild));
        } else if (StringUtil.isEmpty2(verificationCode)) {
            ToastHelper.showShortCenterToast("请输入验证码");
        } else if (password == null || password.length() < 6) {
            ToastHelper.showShortCenterToast("密码长度不够");
        } else {
            progressDialog = LoadingDialogUtil.createLoadingDialogWithoutTip(activity, false);
            SMSSDK.submitVerificationCode("86", phoneNumber, verificationCode);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Code 1 returns before the dialog check, so the loading dialog stays up through the bind
        // request and its callbacks close it.
        if (msg.what == 1) {
            requestBind();
            return true;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Code 5 carries the error text in msg.obj and leaves the countdown untouched.
        if (msg.what == 5) {
            ToastHelper.showShortToast((String) msg.obj);
            return true;
        }
        if (msg.what == 3) {
            // 获取验证码成功，开始倒计时
            countdown = 90;
        }
        // Each pass shows the current value, decrements it and schedules message 110 one second
        // later. That message matches none of the codes above, so it lands here again. For
        // example, after code 3 the label shows 90, then 89 a second later, down to 1. The next
        // pass finds 0 and puts back the default label.
        if (countdown > 0) {
            setVerificationTime(activity.getString(R.string.get_code_remind_time, countdown--));
            handler.sendEmptyMessageDelayed(110, 1000);
        } else {
            setVerificationTime(activity.getString(R.string.get_verification_code));
        }
        return true;
    }

    private void requestBind() {
        Map<String, String> body = new HashMap<String, String>();
        body.put("phoneno", phoneNumber);
        body.put("validCode", verificationCode);
        // The password is sent only as its MD5; the phone number and code go as typed.
        body.put("password", CryptoUtil.md5(password));
        ApiStringRequest request = new ApiStringRequest(1, "https://api.investbook.example/rest/account/bindPhone", new ApiResponseListener() {
            @Override
            public void onSuccess(BaseResponse response, Object tag) {
                progressDialog.dismiss();
                // The stored user record gets the new number before the screen closes.
                UserStore.setBindPhone(phoneNumber);
                ToastHelper.showWorkDoneToast(activity, "绑定成功");
                activity.finish();
            }

            @Override
            public void onFailure(ApiError error, Object tag) {
                progressDialog.dismiss();
                // Falls back to a generic network message when the server gives no text.
                ToastHelper.showShortToast(StringUtil.isEmpty2(error.message) ? "网络异常" : error.message);
            }
        });
        request.setRequestBody(new JSONObject(body).toString());
        VolleyHelper.postWithToken(request);
    }

    /**
     * Called from the activity's onDestroy. removeCallbacksAndMessages(null) clears every pending
     * message, so the countdown stops reposting once the screen is gone.
     */
    final void destroy() {
        SMSSDK.unregisterEventHandler(smsEventHandler);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
    }
}
