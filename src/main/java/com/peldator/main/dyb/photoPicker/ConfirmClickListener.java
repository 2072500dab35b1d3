/*
 * Click handler that hands a list, fixed when the listener is built, to the activity's
 * selectPhotos. The list is stored as given, so later changes to it are seen on click.
 */
package com.peldator.main.dyb.photoPicker;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import java.util.List;

class ConfirmClickListener implements View.OnClickListener {
    final PhotoPickerActivity activity;
    final List list;

    ConfirmClickListener(PhotoPickerActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void onClick(View view) {
        activity.selectPhotos(list);
    }
}
