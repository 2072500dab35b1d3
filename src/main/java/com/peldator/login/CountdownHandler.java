/*
 * Drives the SMS-code countdown on the register screen through that screen's handler. Message 3
 * resets the counter to 90 and starts the 110 tick loop. Each 110 tick shows the remaining seconds
 * and reposts itself one second later. Message 5 toasts the error text carried in msg.obj.
 */
package com.peldator.login;

import android.os.Handler;
import android.os.Message;

import com.peldator.R;
import com.peldator.dialog.ToastHelper;

class CountdownHandler extends Handler
{
    final RegisterActivity activity;

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        case 5:
            ToastHelper.showShortToast((String) msg.obj);
            break;

        case 3:
            // 获取验证码成功，开始倒计时
            activity.viewModel.countdown = 90;
            activity.handler.sendEmptyMessage(110);
            ToastHelper.showShortToast("获取验证码成功");
            if (activity.viewModel.loadingDialog != null && activity.viewModel.loadingDialog.isShowing())
                activity.viewModel.loadingDialog.dismiss();
            break;

        case 110:
            // The loop ends once countdown drops below 0. Starting from 90 it shows 90 down to 0,
            // which is 91 labels a second apart, and the next tick restores the send-code label.
            if (activity.viewModel.countdown >= 0)
            {
                activity.binding.tvSendCode.setText(activity.getString(R.string.get_code_remind_time, activity.viewModel.countdown));
                activity.viewModel.countdown--;
                activity.handler.sendEmptyMessageDelayed(110, 1000);

            }
            else
                activity.binding.tvSendCode.setText(activity.getString(R.string.get_verification_code));
            break;
        }
    }

    CountdownHandler(RegisterActivity activity)
    {
        super();
        this.activity = activity;
    }
}
