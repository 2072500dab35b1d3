/*
 * Turns SMSSDK events for the register screen into messages on its handler. A completed code
 * request becomes message 3, which starts the countdown, and a completed code submission becomes
 * message 1. Failures become message 5, carrying text to toast. The failure data is a Throwable
 * whose message is parsed as JSON into ActionInfo so its subtitle can be shown, with fixed
 * fallback texts when parsing fails.
 */
package com.peldator.login;

import android.os.Message;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.peldator.common.ActionInfo;
import com.google.gson.Gson;

class SmsEventHandler extends EventHandler
{
    final RegisterActivity activity;

    SmsEventHandler(RegisterActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void afterEvent(int event, int result, Object data)
    {
        if (result == SMSSDK.RESULT_COMPLETE)
        {
            // 回调完成
            if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE)
                // 提交验证码成功
                activity.handler.sendEmptyMessage(1);
            else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE)
                // 获取验证码成功
                activity.handler.sendEmptyMessage(3);
            else if (event == SMSSDK.EVENT_GET_SUPPORTED_COUNTRIES)
                // 返回支持发送验证码的国家列表
                System.out.println("support country codes is " + data.toString());
        }
        else
        {
            ((Throwable) data).printStackTrace();
            Message msg = new Message();
            msg.what = 5;
            ActionInfo errInfo = null;
            // The loading dialog is closed directly here, before any parsing, instead of through
            // the handler.
            if (activity.viewModel.loadingDialog != null && activity.viewModel.loadingDialog.isShowing())
                activity.viewModel.loadingDialog.dismiss();
            try
            {
                Gson gson = new Gson();
                String json = ((Throwable) data).getMessage();
                // Invalid JSON throws and is caught, leaving errInfo null. A null parse result
                // fails on sortOrder and is caught the same way, so both cases fall back to the
                // fixed texts.
                errInfo = gson.fromJson(json, new SmsErrorTypeToken(this).getType());
                switch (errInfo.sortOrder)
                {
                default:
                    break;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // For any other event obj stays null, but message 5 is still sent.
            if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE)// 验证码错误
            {
                if (errInfo != null)
                    msg.obj = errInfo.subtitle;
                else
                    msg.obj = "验证码错误";
            }
            else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE)// 获取验证码错误
            {
                if (errInfo != null)
                    msg.obj = errInfo.subtitle;
                else
                    msg.obj = "获取验证码失败";
            }
            else if (event == SMSSDK.EVENT_GET_SUPPORTED_COUNTRIES)
                if (errInfo != null)
                    msg.obj = errInfo.subtitle;
                else
                    msg.obj = "";
            activity.handler.sendMessage(msg);
        }

    }
}
