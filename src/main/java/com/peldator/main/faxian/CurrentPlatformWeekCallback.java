/*
 * Handler callback that draws the week chart. On a message whose what is 100, it passes the held
 * detail bean's week data to the activity's chart renderer. Any other message is ignored here.
 */
package com.peldator.main.faxian;

import android.os.Handler;
import android.os.Message;

import com.peldator.http.pojo.assistant.CurrentPlatformDetailBean;

class CurrentPlatformWeekCallback implements Handler.Callback {

    final CurrentPlatformDetailedActivity activity;
    final CurrentPlatformDetailBean bean;

    CurrentPlatformWeekCallback(CurrentPlatformDetailedActivity activity, CurrentPlatformDetailBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 100) {
            activity.renderChart(activity.weekChart, bean.weekData);
        }
        // Returning false leaves the message unhandled, so the Handler's own handleMessage still
        // runs after this.
        return false;
    }
}
