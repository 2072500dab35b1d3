/*
 * Finishes the SettingActivity it was built with whenever the bound view is clicked.
 */
package com.peldator.main.my;

import android.view.View;

class SettingBackListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingBackListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
