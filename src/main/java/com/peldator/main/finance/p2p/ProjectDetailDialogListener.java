/*
 * Handles the two buttons of a reminder dialog. Confirm only closes the host's screen, and only
 * when finishAfter is set. Cancel opens ProjectDetailActivity for the given record, then also
 * finishes the current activity when finishAfter is set.
 */
package com.peldator.main.finance.p2p;

import android.content.Intent;

import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.dialog.RemindDialog;

/**
 * AddP2PProjectViewModel 提醒对话框监听器
 */
class ProjectDetailDialogListener implements RemindDialog.ActionListener {

    final AddP2PProjectViewModel host;
    final boolean finishAfter;
    final InVestPrjRecord record;

    ProjectDetailDialogListener(AddP2PProjectViewModel host, boolean finishAfter, InVestPrjRecord record) {
        this.host = host;
        this.finishAfter = finishAfter;
        this.record = record;
    }

    @Override
    public void onConfirm() {
        if (finishAfter) {
            host.finishActivity();
        }
    }

    @Override
    public void onCancel() {
        Intent intent = new Intent(host.activity, ProjectDetailActivity.class);
        // The record is passed under the key InVestPrjRecord, so the detail screen must read it
        // with that same key.
        intent.putExtra("InVestPrjRecord", record);
        host.activity.startActivity(intent);

        if (finishAfter) {
            host.activity.finish();
        }
    }
}
