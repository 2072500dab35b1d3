/*
 * Password-reset screen that drives the get-code button's countdown through its own Handler. The
 * SMS SDK callback only posts a message: 3 on success, or 5 with an error text on failure.
 * handleMessage then shows that toast or restarts the count at 90. Each tick posts the next one a
 * second later until the count runs out.
 */
package com.peldator.login;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.binding.ForgetPwd2ActivityBinding;
import com.peldator.dialog.ToastHelper;

/**
 * 找回密码：短信验证码验证手机号后设置新密码
 */
public class ForgetPwdActivity extends BaseActivity implements Handler.Callback {
    ForgetPwd2ActivityBinding binding;
    ForgetPwdViewModel viewModel;
    private Handler handler;
    private EventHandler smsEventHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forget_pwd2);
        viewModel = new ForgetPwdViewModel(this);
        viewModel.setPhoneNu(getIntent().getStringExtra("MobileNumber"));
        binding.setViewModel(viewModel);
        handler = new Handler(this);
        smsEventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    // Only the get-code event is handled. The failure text is sent with the
                    // success message too, but it is ignored there.
                    handler.sendMessage(handler.obtainMessage(result == SMSSDK.RESULT_COMPLETE ? 3 : 5, "获取验证码失败"));
                }
            }
        };
        SMSSDK.registerEventHandler(smsEventHandler);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The dialog is dismissed on every message, ticks included, so one shown for the code
        // request closes with the first reply.
        if (viewModel.progressDialog != null && viewModel.progressDialog.isShowing()) {
            viewModel.progressDialog.dismiss();
        }
        if (msg.what == 5) {
            ToastHelper.showShortToast((String) msg.obj);
            return true;
        }
        if (msg.what == 3) {
            // 获取验证码成功，开始倒计时
            viewModel.countdown = 90;
        }
        // Post-decrement shows the value and then lowers it: from 90 the button reads 90, 89 and
        // on down to 1. The next tick sees 0 and restores the plain label.
        if (viewModel.countdown > 0) {
            binding.getCodeText.setText(getString(R.string.get_code_remind_time, viewModel.countdown--));
            // 110 is neither 3 nor 5, so a tick only repeats the countdown step.
            handler.sendEmptyMessageDelayed(110, 1000);
        } else {
            binding.getCodeText.setText(R.string.get_verification_code);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Unregistering the SDK handler and clearing queued ticks stops messages from arriving
        // after the activity is gone.
        SMSSDK.unregisterEventHandler(smsEventHandler);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
