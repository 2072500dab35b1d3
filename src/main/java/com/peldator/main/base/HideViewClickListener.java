/*
 * Click handler that hides the activity's tip layout with GONE, so it no longer takes space, and
 * does nothing when there is no tip layout.
 */
package com.peldator.main.base;

import android.view.View;

class HideViewClickListener implements View.OnClickListener {
    final BrowerActivity activity;
    HideViewClickListener(BrowerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.tipLayout != null) {
            activity.tipLayout.setVisibility(View.GONE);
        }
    }
}
