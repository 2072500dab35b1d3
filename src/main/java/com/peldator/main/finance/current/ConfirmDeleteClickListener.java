/*
 * Handles OK in the delete confirmation dialog. It reaches the detail activity through the
 * listener that opened the dialog, starts the deletion and then closes the dialog.
 */
package com.peldator.main.finance.current;

import android.view.View;

import com.peldator.dialog.BaseRemindDialog;

class ConfirmDeleteClickListener implements View.OnClickListener {
    final DeleteClickListener deleteListener;
    final BaseRemindDialog dialog;

    ConfirmDeleteClickListener(DeleteClickListener deleteListener, BaseRemindDialog dialog) {
        this.deleteListener = deleteListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.deleteListener.activity.deleteRecord();
        this.dialog.dismiss();
    }
}
