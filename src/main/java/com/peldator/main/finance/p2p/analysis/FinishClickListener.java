/*
 * Dismisses the platform picker on click by finishing it without setting a result, so the caller
 * gets Android's default cancelled result.
 */
package com.peldator.main.finance.p2p.analysis;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final PickerPlatformActivity activity;

    FinishClickListener(PickerPlatformActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
