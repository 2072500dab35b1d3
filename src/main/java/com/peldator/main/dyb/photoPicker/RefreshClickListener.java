/*
 * Confirms the grid selection: replaces the activity's resultList contents with the adapter's
 * selected photos, then calls returnData.
 */
package com.peldator.main.dyb.photoPicker;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final PhotoPickerActivity activity;

    RefreshClickListener(PhotoPickerActivity photopickeractivity) {
        activity = photopickeractivity;
    }

    @Override
    public void onClick(View view) {
        // Cleared first so results from an earlier confirm don't stay mixed with the current
        // selection.
        activity.resultList.clear();
        activity.resultList.addAll(activity.photoAdapter.getSelectedPhotos());
        activity.returnData();
    }
}
