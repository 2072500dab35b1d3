/*
 * Handler callback that draws the month chart. On a message whose what is 101, it passes the held
 * detail bean's month data to the activity's chart renderer. Any other message is ignored here.
 */
package com.peldator.main.faxian;

import android.os.Handler;
import android.os.Message;

import com.peldator.http.pojo.assistant.CurrentPlatformDetailBean;

class CurrentPlatformMonthCallback implements Handler.Callback {

    final CurrentPlatformDetailedActivity activity;
    final CurrentPlatformDetailBean bean;

    CurrentPlatformMonthCallback(CurrentPlatformDetailedActivity activity, CurrentPlatformDetailBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 101) {
            activity.renderChart(activity.monthChart, bean.monthData);
        }
        // Returning false leaves the message unhandled, so the Handler's own handleMessage still
        // runs after this.
        return false;
    }
}
