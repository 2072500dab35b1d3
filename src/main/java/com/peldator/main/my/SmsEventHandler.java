/*
 * Turns SMSSDK callbacks into messages on the handler of a PhoneBindViewModel. A completed submit
 * sends message 1, a completed code request sends message 3, and a completed supported-countries
 * reply is only printed. On any other result, data is treated as a Throwable. The progress dialog
 * is closed, the error message is parsed as JSON into an ActionInfo, and message 5 is sent with
 * that object's subtitle, or with a fixed text chosen by event when parsing fails.
 */
package com.peldator.main.my;

import android.os.Message;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.peldator.common.ActionInfo;
import com.google.gson.Gson;

class SmsEventHandler extends EventHandler {
    final PhoneBindViewModel activity;

    SmsEventHandler(PhoneBindViewModel activity) {
        this.activity = activity;
    }

    @Override
    public void afterEvent(int event, int result, Object data) {
        if (result == SMSSDK.RESULT_COMPLETE) {
            if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                activity.handler.sendEmptyMessage(1);
            } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                activity.handler.sendEmptyMessage(3);
            } else if (event == SMSSDK.EVENT_GET_SUPPORTED_COUNTRIES) {
                System.out.println("support country codes is " + data.toString());
            }
        } else {
            ((Throwable) data).printStackTrace();
            Message msg = new Message();
            msg.what = 5;
            // Stays null when parsing throws, and a null value selects the fallback texts below.
            ActionInfo responseMsg = null;
            if (activity.progressDialog != null
                    && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            try {
                // 错误信息为JSON格式，解析失败时使用默认提示
                Gson gson = new Gson();
                // SmsResultTypeToken gives Gson the ActionInfo type; a message that is not JSON
                // ends in the catch block.
                responseMsg = gson.fromJson(((Throwable) data).getMessage(
                        ), new SmsResultTypeToken(this).getType());
                switch (responseMsg.sortOrder) {
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // For an event outside these three, msg.obj stays null, but message 5 is still sent.
            if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                if (responseMsg != null) {
                    msg.obj = responseMsg.subtitle;
                } else {
                    msg.obj = "验证码错误";
                }
            } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                if (responseMsg != null) {
                    msg.obj = responseMsg.subtitle;
                } else {
                    msg.obj = "获取验证码失败";
                }
            } else if (event == SMSSDK.EVENT_GET_SUPPORTED_COUNTRIES) {
                if (responseMsg != null) {
                    msg.obj = responseMsg.subtitle;
                } else {
                    msg.obj = "";
                }
            }

            activity.handler.sendMessage(msg);
        }
    }
}
