/*
 * Confirm-button handler for the custom-project dialog: hands the dialog's entered text to
 * setCustom on the activity, then dismisses the dialog.
 */
package com.peldator.main.finance.current;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final CurrentProjectListActivity activity;

    ConfirmClickListener(CurrentProjectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setCustom(activity.customProjectDialog.getInputText());
        activity.customProjectDialog.dismiss();
    }
}
