package com.peldator.dialog;

import android.view.View;

/**
 * Close button that dismisses without running the ad click action.
 */
class PopAdDismissListener implements View.OnClickListener {

    final PopAdWindowDialog dialog;

    PopAdDismissListener(PopAdWindowDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismissAllowingStateLoss();
    }
}
