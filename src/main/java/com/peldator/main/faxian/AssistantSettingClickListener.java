/*
 * Opens AssistantSettingActivity when an AssistantActivity view is clicked, closing the activity's
 * tip dialog first if it is showing.
 */
package com.peldator.main.faxian;

import android.content.Intent;
import android.view.View;

/**
 * 设置界面跳转
 */
class AssistantSettingClickListener implements View.OnClickListener {
    final AssistantActivity activity;

    AssistantSettingClickListener(AssistantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tip dialog may never have been created, so it is checked for null before isShowing.
        if (activity.tipDialog != null && activity.tipDialog.isShowing()) {
            activity.tipDialog.dismiss();
        }
        Intent intent = new Intent(activity, AssistantSettingActivity.class);
        activity.startActivity(intent);
    }
}
