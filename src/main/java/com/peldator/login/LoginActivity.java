/*
 * Runs the login screen. onCreate binds a LoginViewModel built with the launching intent's SOURCE
 * extra, watches focus changes on the phone field, and registers this activity on EventBus;
 * onDestroy undoes that registration. checkPhoneRegistered posts a validation request only for a
 * number that passes PhoneNumberUtils. A registration that returns under request code 110 feeds
 * its phone and password straight into a phone login. The screen closes with RESULT_OK only when a
 * String event equal to SyncInvestResponse's simple class name arrives, after reopening
 * MainTabActivity when SOURCE is "退出".
 */
package com.peldator.login;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import cn.sharesdk.framework.ShareSDK;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.binding.Login2Binding;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.finance.SyncInvestResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.main.MainTabActivity;
import com.peldator.util.PhoneNumberUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录页：手机号密码登录或第三方登录，登录并同步完成后返回
 */
public class LoginActivity extends BaseActivity {
    Login2Binding binding;
    LoginViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareSDK.initSDK(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login2);
        // SOURCE is read again in onEvent, so the view model and the close-down step act on the
        // same value.
        viewModel = new LoginViewModel(this, getIntent().getStringExtra("SOURCE"));
        binding.setViewModel(viewModel);
        binding.phoneEdit.setOnFocusChangeListener(new LoginFocusChangeListener(this));
        // Without this registration onEvent never fires and the screen stays open after login; it
        // is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    /** 手机号输入框失去焦点时检查是否已注册 */
    final void checkPhoneRegistered() {
        String phone = viewModel.getPhoneNu();
        // A null or malformed number sends no request at all.
        if (phone != null && PhoneNumberUtils.phoneNulegal(phone)) {
            VolleyHelper.post(new ApiStringRequest("https://api.investbook.example/rest/account/validation?p=" + phone, new ApiResponseListener() {
                @Override
                public void onSuccess(BaseResponse response, Object tag) {
                    ToastHelper.showShortCenterToast("手机号未注册");
                }

                @Override
                public void onFailure(ApiError error, Object tag) {
                }
            }));
        }
    }

    /** 注册成功后用注册的手机号和密码登录 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 110 with RESULT_OK and non-null data is handled. A cancelled
        // registration comes back with RESULT_CANCELED and leaves the fields untouched.
        if (requestCode == 110 && resultCode == RESULT_OK && data != null) {
            // The phone is put into the view model before logging in, so the field shows the
            // number the login uses.
            viewModel.setPhoneNu(data.getStringExtra("phoneNo"));
            viewModel.loginByPhone(data.getStringExtra("phoneNo"), data.getStringExtra("password"));
        }
    }

    /** 登录后的全量同步完成 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        // Any other String posted on the bus is ignored here. The match is on the bare class name
        // "SyncInvestResponse", not on the response object.
        if (SyncInvestResponse.class.getSimpleName().equals(msg)) {
            // The dialog may never have been created or may already be closed, so both are checked
            // before dismiss.
            if (viewModel.progressDialog != null && viewModel.progressDialog.isShowing()) {
                viewModel.progressDialog.dismiss();
            }
            // 退出登录后再登录时，主页已关闭
            if ("退出".equals(getIntent().getStringExtra("SOURCE"))) {
                startActivity(new Intent(this, MainTabActivity.class));
            }
            // The result is set before finish so the caller receives RESULT_OK.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching an activity that is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
