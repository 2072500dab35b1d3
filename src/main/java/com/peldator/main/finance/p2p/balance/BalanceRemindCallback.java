/*
 * Reacts to the reminder dialog on the balance settings screen: confirm sends the status toggle's
 * current checked state to the activity's updateStatus.
 */
package com.peldator.main.finance.p2p.balance;

import com.peldator.dialog.RemindDialog;

class BalanceRemindCallback implements RemindDialog.ActionListener {

    final BalanceSettingActivity activity;

    BalanceRemindCallback(BalanceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.updateStatus(activity.statusToggle.isChecked());
    }

    @Override
    public void onCancel() {
        // Cancel forces the toggle checked instead of calling updateStatus.
        activity.statusToggle.setChecked(true);
    }
}
