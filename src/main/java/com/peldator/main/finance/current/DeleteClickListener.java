/*
 * Handles the delete button. It does not delete at once: it shows a reminder dialog, and only that
 * dialog's OK button performs the deletion.
 */
package com.peldator.main.finance.current;

import android.view.View;

import com.peldator.R;
import com.peldator.dialog.BaseRemindDialog;

class DeleteClickListener implements View.OnClickListener {
    final CurrentProjectDetailActivity activity;

    DeleteClickListener(CurrentProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BaseRemindDialog dialog = new BaseRemindDialog(this.activity);
        dialog.setTitleString(this.activity.getString(R.string.delte_prj_remind));
        // Passing this listener and the dialog lets the confirm handler reach the activity and
        // close this same dialog.
        dialog.setOkListener(new ConfirmDeleteClickListener(this, dialog));
        dialog.show();
    }
}
