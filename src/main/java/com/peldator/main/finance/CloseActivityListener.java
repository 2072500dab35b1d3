/*
 * Click listener that finishes the custom data activity it was built with, whichever view was
 * clicked.
 */
package com.peldator.main.finance;

import android.view.View;

class CloseActivityListener implements View.OnClickListener {
    final CustomDataActivity activity;

    CloseActivityListener(CustomDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
