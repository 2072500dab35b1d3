/*
 * Finishes the PointsRuleActivity it was built with whenever the bound view is clicked.
 */
package com.peldator.main.my;

import android.view.View;

class PointsRuleBackListener implements View.OnClickListener {
    final PointsRuleActivity activity;

    PointsRuleBackListener(PointsRuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
