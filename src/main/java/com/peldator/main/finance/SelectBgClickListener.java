/*
 * Holds the CustomDataActivity given to it and calls showBgDialog on every click, with no state of
 * its own.
 */
package com.peldator.main.finance;

import android.view.View;

/**
 * Opens the book background picker of the CustomDataActivity when clicked.
 */
class SelectBgClickListener implements View.OnClickListener {
    final CustomDataActivity activity;

    SelectBgClickListener(CustomDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showBgDialog();
    }
}
