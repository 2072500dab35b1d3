/*
 * Hosts phone registration. It binds a RegisterViewModel, creates a CountdownHandler and an
 * SmsEventHandler that both hold this activity, and registers the SMS handler with SMSSDK.
 * onDestroy reverses this: it unregisters the SMS handler and drops every pending handler message,
 * so neither can call back into the finished activity.
 */
package com.peldator.login;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;

import cn.smssdk.SMSSDK;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.binding.ActivityRegister2Binding;

/**
 * 手机号注册：获取短信验证码，设置密码
 */
public class RegisterActivity extends BaseActivity {
    ActivityRegister2Binding binding;
    RegisterViewModel viewModel;
    Handler handler;
    private SmsEventHandler smsEventHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register2);
        viewModel = new RegisterViewModel(this);
        binding.setViewModel(viewModel);
        handler = new CountdownHandler(this);
        smsEventHandler = new SmsEventHandler(this);
        SMSSDK.registerEventHandler(smsEventHandler);
    }

    @Override
    protected void onDestroy() {
        SMSSDK.unregisterEventHandler(smsEventHandler);
        // Passing null removes every pending message and runnable, whatever its token.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
