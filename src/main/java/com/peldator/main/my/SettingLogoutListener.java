/*
 * Reacts to the two buttons of the RemindDialog in SettingActivity. onConfirm only closes the
 * dialog, while onCancel closes it and then logs out through AccountManager, using the activity's
 * context.
 */
package com.peldator.main.my;

import com.peldator.account.AccountManager;
import com.peldator.dialog.RemindDialog;

class SettingLogoutListener implements RemindDialog.ActionListener {
    final SettingActivity activity;

    SettingLogoutListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        if (activity.remindDialog != null) {
            activity.remindDialog.dismiss();
        }
    }

    @Override
    public void onCancel() {
        activity.remindDialog.dismiss();
        AccountManager.logOut(activity.mContext);
    }
}
