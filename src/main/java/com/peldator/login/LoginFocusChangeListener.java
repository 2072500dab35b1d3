/*
 * Drives the login screen's phone field from focus changes. Gaining focus shows the clear icon
 * only when text is present. Losing focus always hides the icon and then asks the activity to
 * check whether the number is registered.
 */
package com.peldator.login;

import android.view.View;

class LoginFocusChangeListener implements View.OnFocusChangeListener
{
    final LoginActivity activity;

    LoginFocusChangeListener(LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View editView, boolean hasFocus)
    {
    	activity.binding.phoneEdit.setHasFoucs(hasFocus);
        if (hasFocus)
        {
            // 有焦点，输入框有内容，显示清除按钮
        	activity.binding.phoneEdit.setClearIconVisible(activity.binding.phoneEdit.getText().length() > 0);
        }
        else
        {
            // 失去焦点，检查手机是否注册
            // 无论是否注册都隐藏清除按钮
        	activity.binding.phoneEdit.setClearIconVisible(false);
            activity.checkPhoneRegistered();
        }
    }

}
