package com.peldator.main.bbs;

import com.peldator.dialog.RemindDialog;

class UnfollowDialogConfirm implements RemindDialog.ActionListener {
    final ChatViewModel owner;

    UnfollowDialogConfirm(ChatViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {

    }

    /**
     * Reporting runs from onCancel, and onConfirm leaves the owner unchanged.
     */
    @Override
    public void onCancel() {
        this.owner.reportUser();
    }
}
