/*
 * Runs when the chat popup closes and calls dismiss on that same PopupWindow, reading the
 * package-private field directly.
 */
package com.zaldarix.view;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final ChatPopWindow chatPopWindow;

    PopupDismissListener(ChatPopWindow chatPopWindow) {
        this.chatPopWindow = chatPopWindow;
    }


    @Override
    public void onDismiss() {
        chatPopWindow.popupWindow.dismiss();
    }
}
