/*
 * Click handler that opens a reminder dialog over the list activity. The dialog's title is the
 * current-product reminder string, and its icon and OK button are hidden, so it shows text only.
 */
package com.peldator.main.faxian;

import android.view.View;

import com.peldator.R;
import com.peldator.dialog.BaseRemindDialog;

class CurrentProductRemindClickListener implements View.OnClickListener{

    final CurrentPlatformListActivity activity;

    CurrentProductRemindClickListener(CurrentPlatformListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BaseRemindDialog dialog = new BaseRemindDialog(activity);
        dialog.setTitleString(activity.getString(R.string.find_frament_remind_current_pro));
        dialog.setHideIcon(true);
        dialog.setHideOkBtn(true);
        dialog.show();
    }
}
