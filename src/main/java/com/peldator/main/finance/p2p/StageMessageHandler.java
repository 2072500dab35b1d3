/*
 * Handler callback for the stage info activity. Message code 110 shows a loading dialog; any other
 * code is ignored.
 */
package com.peldator.main.finance.p2p;

import android.os.Handler;
import android.os.Message;

import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.util.ActivityStackManager;

/**
 * FinanceStageInfoActivity 消息处理
 */
class StageMessageHandler implements Handler.Callback {

    final FinanceStageInfoActivity activity;

    StageMessageHandler(FinanceStageInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 显示加载对话框
            case 110: {
                // The dialog is created only while the underlying activity is not finished and no
                // loading dialog is currently showing, so repeated 110 messages do not stack
                // dialogs.
                if (!ActivityStackManager.isActivityFinished(activity.activity)) {
                    if (activity.loadingDialog == null || !activity.loadingDialog.isShowing()) {
                        activity.loadingDialog = LoadingDialogUtil.createLoadingDialogWithoutTip(activity.activity, true);
                    }
                }
            }
            break;
        }
        // Returning false means the Handler still runs its own handleMessage for every message.
        return false;
    }
}
