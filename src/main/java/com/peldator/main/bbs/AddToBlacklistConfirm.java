/*
 * Handles the blacklist prompt's two buttons, and only onCancel acts: it blacklists the user named
 * by owner.username through the Hyphenate contact manager and shows a toast if that call throws.
 */
package com.peldator.main.bbs;

import com.peldator.dialog.RemindDialog;
import com.peldator.dialog.ToastHelper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

/**
 * 加入黑名单确认
 */
class AddToBlacklistConfirm implements RemindDialog.ActionListener {
    final ChatViewModel owner;

    AddToBlacklistConfirm(ChatViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        try {
            EMClient.getInstance().contactManager().addUserToBlackList(this.owner.username, false);
            // Reached only when the SDK call did not throw, so the view model is told only on
            // success.
            this.owner.addToBlackList();
        } catch (HyphenateException e) {
            ToastHelper.showShortCenterToast("加入黑名单失败");
            e.printStackTrace();
        }
    }
}
