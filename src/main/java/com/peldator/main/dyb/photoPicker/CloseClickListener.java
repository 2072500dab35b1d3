/*
 * Photo picker close button: a click finishes the owning PhotoPickerActivity, closing the picker
 * screen.
 */
package com.peldator.main.dyb.photoPicker;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final PhotoPickerActivity activity;

    CloseClickListener(PhotoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
