/*
 * Confirms the custom-project dialog opened by CustomProjectDialogButtonListener: starts
 * AddInvestActivity flagged as a user-defined project, with the typed name and the activity's
 * platform, then dismisses the dialog and finishes ProjectListActivity.
 */
package com.peldator.main.finance.p2p.pick;

import android.content.Intent;
import android.view.View;

import com.peldator.dialog.InputTextDialog;
import com.peldator.main.finance.AddInvestActivity;

class CustomProjectButtonConfirmListener implements View.OnClickListener {
    final InputTextDialog dialog;
    final CustomProjectDialogButtonListener listener;

    CustomProjectButtonConfirmListener(CustomProjectDialogButtonListener customProjectDialogButtonListener, InputTextDialog inputTextDialog) {
        this.listener = customProjectDialogButtonListener;
        this.dialog = inputTextDialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.listener.activity, AddInvestActivity.class);
        intent.putExtra("isOwnDefine", true);
        intent.putExtra("ProjectName", this.dialog.getInputText());
        intent.putExtra("Platform", this.listener.activity.platform);
        this.listener.activity.startActivity(intent);
        this.dialog.dismiss();
        // Finishing last removes the project list from the back stack, so backing out of the add
        // screen does not return to it.
        this.listener.activity.finish();
    }
}
