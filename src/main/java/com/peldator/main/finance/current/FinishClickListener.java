/*
 * Click handler that finishes the CurrentProjectListActivity it was given.
 */
package com.peldator.main.finance.current;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final CurrentProjectListActivity activity;

    FinishClickListener(CurrentProjectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
