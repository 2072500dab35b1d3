/*
 * Click handler that reopens the activity's custom-project dialog, calling showCustomProjectDialog
 * with null.
 */
package com.peldator.main.finance.current;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final CurrentProjectListActivity activity;

    ResetClickListener(CurrentProjectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCustomProjectDialog(null);
    }
}
