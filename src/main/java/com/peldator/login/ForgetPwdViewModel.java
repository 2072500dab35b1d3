/*
 * Backs the forgotten-password screen through data binding. The bound setters hold the phone
 * number, SMS code and new password. sendVerificationCode validates the number and asks the server
 * about it, and SendCodeCallback decides from the reply whether an SMS is requested. resetPassword
 * validates every field before posting them with the hashed password. Both requests share
 * progressDialog, which the callbacks dismiss, and the callbacks also read activity and phoneNu,
 * so those fields stay package-visible.
 */
package com.peldator.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.inputmethod.InputMethodManager;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.util.CryptoUtil;
import com.peldator.util.PhoneNumberUtils;
import com.peldator.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdViewModel extends BaseObservable
{
    /**
     * The hosting screen, used for resources, the loading dialog, the keyboard and finish(), and
     * also read by both callbacks.
     */
    Activity activity;
    BaseActivity forgetPwdActivity;
    /**
     * 短信验证码时间
     */
    public int countdown;
    public Dialog progressDialog;
    /**
     * 手机号
     */
    String phoneNu;
    /**
     * 密码
     */
    private String password;
    
    /**
     * 验证码
     */
    private String verificationCode;

    public ForgetPwdViewModel(Activity activity)
    {
        this.activity  = activity;
        forgetPwdActivity = new ForgetPwdActivity();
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
    public String getVerificationCode()
    {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode)
    {
        this.verificationCode = verificationCode;
        this.notifyPropertyChanged(248);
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

    public void exit()
    {
        // 强行隐藏掉软键盘
        hideKeyboard();
        activity.finish();
    }

    /**
     * 获取验证码
     */
    public void sendVerificationCode()
    {
        // A countdown above zero blocks repeat requests. This class never sets countdown, so its
        // value comes from outside.
        if (countdown > 0)
            return;
        if (StringUtil.isEmpty2(phoneNu))
        {
            // 请输入手机号
            ToastHelper.showShortCenterToast(activity.getResources().getString(R.string.hint_user_id));
        }
        else if (!PhoneNumberUtils.phoneNulegal(phoneNu))
        {
            // 手机号不合法
            ToastHelper.showShortCenterToast(activity.getResources().getString(R.string.phoneNo_is_invaild));
        }
        else
        {
            // Reuses a dialog that is already showing rather than stacking a second one.
            if (progressDialog == null || !progressDialog.isShowing())
                progressDialog = LoadingDialogUtil.createLoadingDialogWithoutTip(activity, false);
            // The number goes straight into the query string. SendCodeCallback treats success as
            // an unregistered number and error 449 as the cue to send the SMS.
            ApiStringRequest apiStringRequest = new ApiStringRequest("https://api.investbook.example/rest/account/validation?p=" + phoneNu,
                    new SendCodeCallback(this));
            VolleyHelper.post(apiStringRequest);
        }

    }

    /**
     * 重置密码
     */
    public void resetPassword()
    {
        // The checks run in order and stop at the first failure, so only one toast shows, and
        // passwords shorter than 6 characters are refused. For example, a legal number with an
        // empty code reports the code before the password is looked at.
        if (StringUtil.isEmpty2(phoneNu))
            // 请输入手机号
            ToastHelper.showShortCenterToast(activity.getResources().getString(R.string.hint_user_id));
        else if (!PhoneNumberUtils.phoneNulegal(phoneNu))
            ToastHelper.showShortCenterToast(activity.getResources().getString(R.string.phoneNo_is_invaild));
        else if (StringUtil.isEmpty2(verificationCode))
            ToastHelper.showShortCenterToast("请输入验证码");
        else if (StringUtil.isEmpty2(password))
            ToastHelper.showShortCenterToast("请输入新密码");
        else if (password.length() < 6)
            ToastHelper.showShortCenterToast("密码长度不够");
        else
        {
            ApiStringRequest apiRequest = new ApiStringRequest(1, "https://api.investbook.example/rest/account/password/retrieve?os=android",
                    new ResetPasswordCallback(this));
            JSONObject  passwordObject   = new JSONObject();
            try
            {
                passwordObject.putOpt("phoneno", phoneNu);//手机号
                passwordObject.putOpt("validCode", verificationCode);//验证码
                // Only the MD5 digest of the new password is sent, the same hashing
                // LoginViewModel.login applies before sending.
                passwordObject.putOpt("newpwd", CryptoUtil.md5(password));//新密码
                passwordObject.putOpt("tag", 0);
                apiRequest.setRequestBody(passwordObject.toString());
                // The dialog is created only after the body is built, so a JSONException leaves no
                // dialog open.
                if (progressDialog == null || !progressDialog.isShowing())
                    progressDialog = LoadingDialogUtil.createLoadingDialogWithoutTip(activity, false);
                VolleyHelper.postWithToken(apiRequest);
                hideKeyboard();
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard()
    {
        // Returns quietly when there is no input manager, it is inactive, or nothing has focus,
        // since the window token comes from the focused view.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!(imm != null && imm.isActive() && activity.getCurrentFocus() != null))
            return;
        try
        {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
