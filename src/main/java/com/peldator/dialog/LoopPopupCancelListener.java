package com.peldator.dialog;

import android.view.View;

class LoopPopupCancelListener implements View.OnClickListener {

    final LoopPopupWindow popup;

    LoopPopupCancelListener(LoopPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Cancel closes without calling the pick listener.
        this.popup.dismiss();
    }
}
