/*
 * Shows the custom-project input dialog like CustomProjectDialogButtonListener, but hands
 * confirmation to CustomProjectConfirmListener.
 */
package com.peldator.main.finance.p2p.pick;

import android.view.View;

import com.peldator.R;
import com.peldator.dialog.InputTextDialog;

class CustomProjectDialogListener implements View.OnClickListener {
    final ProjectListActivity activity;

    CustomProjectDialogListener(ProjectListActivity projectListActivity) {
        this.activity = projectListActivity;
    }

    @Override
    public void onClick(View view) {
        InputTextDialog inputTextDialog = new InputTextDialog(this.activity);
        inputTextDialog.setTitle(this.activity.getResources().getString(R.string.platform_list_choose_custom_project));
        inputTextDialog.setInputHint(this.activity.getString(R.string.custom_project_hint));
        // OK reads the text from this same dialog instance and closes it, which is why the dialog
        // is passed along.
        inputTextDialog.setOkListener(new CustomProjectConfirmListener(this, inputTextDialog));
        inputTextDialog.show();
    }
}
