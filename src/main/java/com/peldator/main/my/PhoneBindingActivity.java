/*
 * Hosts the phone-binding form. It sets the data-bound layout and attaches a new
 * PhoneBindViewModel, which does all the work. onDestroy calls the model's destroy, so the SMS
 * handler registration and the countdown end with the screen.
 */
package com.peldator.main.my;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.binding.ActivityPhoneBinding;

/**
 * 绑定手机页（第三方登录且无密码的账号）
 */
public class PhoneBindingActivity extends BaseActivity {
    private PhoneBindViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPhoneBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_phone_binding);
        viewModel = new PhoneBindViewModel(this);
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onDestroy() {
        viewModel.destroy();
        super.onDestroy();
    }
}
