/*
 * Handles message 100, which DatabaseCheckTask sends on upload success, by showing a toast,
 * clearing the activity's flag and storing the current time as lastId in settings; message 101,
 * sent on failure, shows a toast and clears the flag.
 */
package com.valvavia.cyvelix;

import android.os.Handler;
import android.os.Message;

import com.peldator.dialog.ToastHelper;
import com.peldator.main.my.AppSettings;

class UploadResultHandlerCallback implements Handler.Callback {
  final HelpCenterTypeChildActivity activity;

  UploadResultHandlerCallback(HelpCenterTypeChildActivity activity){
    this.activity = activity;
  }

  @Override
  public boolean handleMessage(Message msg) {
    if (msg.what == 100) {
      ToastHelper.showShortToast("上传成功!");
      activity.flag = false;
      activity.lastId = System.currentTimeMillis();
      AppSettings.saveSetting(activity,"advice_activity_upload_loacal" ,  activity.lastId);
    } else if(msg.what == 101){
      ToastHelper.showShortToast("上传失败!");
      activity.flag = false;
    }
    // Returning false lets the Handler's own handleMessage run after this callback.
    return false;
  }
}
