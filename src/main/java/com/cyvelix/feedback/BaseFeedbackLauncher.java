/*
 * Base type for feedback launchers, paired with an isSupported capability check.
 */
package com.cyvelix.feedback;

import android.content.Context;

public abstract class BaseFeedbackLauncher {
    //在反馈列表界面中添加参数
    public abstract void addParamsInFeedBackListActivity(Context ctx);

    public abstract boolean isSupported();
}
