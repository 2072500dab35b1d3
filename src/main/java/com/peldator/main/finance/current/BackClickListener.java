/*
 * Makes a view act as the back button by passing its click to the detail activity's back handling.
 */
package com.peldator.main.finance.current;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final CurrentProjectDetailActivity activity;

    BackClickListener(CurrentProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
