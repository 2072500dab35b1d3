package com.peldator.main.dyb.photoPicker;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles taps on the photo grid: when the adapter shows a camera cell, position 0 opens the
 * camera. Any other position passes the adapter's photo for that position to selectPhoto.
 */
class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    final PhotoPickerActivity activity;

    PhotoItemClickListener(PhotoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The camera check comes first so position 0 never reaches getPhoto while the camera cell
        // is shown.
        if (activity.photoAdapter.isShowCamera() && position == 0) {
            activity.showCamera();
        } else {
            activity.selectPhoto(activity.photoAdapter.getPhoto(position));
        }

    }
}
