package com.peldator.dialog;

import android.view.View;

class LoopPopupDoneListener implements View.OnClickListener {

    final LoopPopupWindow popup;

    LoopPopupDoneListener(LoopPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Reports the wheel's selected position if a listener is set, and closes either way.
        if (this.popup.listener != null) {
            this.popup.listener.onPickedCompleted(this.popup.loopView.getSelectedPosition());
        }

        this.popup.dismiss();
    }
}
