/*
 * Dialog button that dismisses the dialog and then opens the feedback screen through the
 * launcher's shared INSTANCE, using the host activity as context.
 */
package com.zaldarix.ui;

import com.zaldarix.view.ChatDialog;
import com.cyvelix.manager.Kf5Launcher;

class FeedbackClickListener implements ChatDialog.DialogButtonListener {

    final ZaldaRixActivity activity;

    FeedbackClickListener(final ZaldaRixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final ChatDialog mChatDialog) {
        mChatDialog.dismiss();
        //跳转到意见反馈界面
        Kf5Launcher.INSTANCE.startFeedBackActivity(activity.hostActivity);
    }
}
