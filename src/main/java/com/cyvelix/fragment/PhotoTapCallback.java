/*
 * Lets a single tap on the zoomable photo close the hosting activity, dismissing the full-screen
 * image view.
 */
package com.cyvelix.fragment;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapCallback implements PhotoViewAttacher.OnPhotoTapListener {

    final ImageDetailFragment fragment;

    PhotoTapCallback(final ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        fragment.getActivity().finish();
    }
}
