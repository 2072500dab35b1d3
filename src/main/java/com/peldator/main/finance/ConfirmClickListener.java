/*
 * Click listener that asks the custom data activity to show its background dialog, whichever view
 * was clicked.
 */
package com.peldator.main.finance;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final CustomDataActivity activity;

    ConfirmClickListener(CustomDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.showBgDialog();

    }
}
