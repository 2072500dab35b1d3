/*
 * Click handler that closes the BrowerActivity at once, without checking WebView history the way
 * the back handler does.
 */
package com.peldator.main.base;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final BrowerActivity activity;
    CloseClickListener(BrowerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
