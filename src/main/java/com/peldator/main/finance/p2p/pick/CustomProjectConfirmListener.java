/*
 * Performs the same confirm action as CustomProjectButtonConfirmListener but is reached through
 * CustomProjectDialogListener: it opens AddInvestActivity for a typed-in project on the activity's
 * platform and closes both the dialog and ProjectListActivity.
 */
package com.peldator.main.finance.p2p.pick;

import android.content.Intent;
import android.view.View;

import com.peldator.dialog.InputTextDialog;
import com.peldator.main.finance.AddInvestActivity;

class CustomProjectConfirmListener implements View.OnClickListener {
    final InputTextDialog dialog;
    final CustomProjectDialogListener listener;

    CustomProjectConfirmListener(CustomProjectDialogListener customProjectDialogListener, InputTextDialog inputTextDialog) {
        this.listener = customProjectDialogListener;
        this.dialog = inputTextDialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.listener.activity, AddInvestActivity.class);
        // The name travels as a ProjectName string under isOwnDefine, in place of the serialized
        // Project that a list row tap sends.
        intent.putExtra("isOwnDefine", true);
        intent.putExtra("ProjectName", this.dialog.getInputText());
        intent.putExtra("Platform", this.listener.activity.platform);
        this.listener.activity.startActivity(intent);
        this.dialog.dismiss();
        this.listener.activity.finish();
    }
}
