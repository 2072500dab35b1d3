/*
 * Closes the image viewer when the photo is tapped; the tap coordinates are ignored.
 */
package com.zaldarix.ui;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapFinishListener implements PhotoViewAttacher.OnPhotoTapListener {
    final ImageBrowerActivity activity;

    PhotoTapFinishListener(ImageBrowerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        activity.finish();
    }
}
