/*
 * Relays image loader events to an ImageDetailFragment. The progress bar is shown when loading
 * starts and hidden on failure or completion, and on completion the zoom attacher is refreshed to
 * fit the new bitmap. A failure also shows a short toast, but only while the fragment is attached.
 * It reads loadingBar and attacher directly, so onCreateView must have set them before loading
 * begins.
 */
package com.cyvelix.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadCallback implements ImageLoadingListener {

    final ImageDetailFragment fragment;

    ImageLoadCallback(final ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        fragment.loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        String message = null;
        // Each listed failure type sets its own message; a type outside these cases leaves message
        // null.
        switch (failReason.getType()) {
            case IO_ERROR:
                message = "";
                break;
            case DECODING_ERROR:
                message = "";
                break;
            case NETWORK_DENIED:
                message = "";
                break;
            case OUT_OF_MEMORY:
                message = "";
                break;
            case UNKNOWN:
                message = "";
                break;
        }
        // getActivity returns null once the fragment is detached, so the toast is shown only while
        // it is added.
        if(fragment.isAdded()){
            Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
        }
        fragment.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        fragment.loadingBar.setVisibility(View.GONE);
        // update makes the attacher re-read the image view's new drawable so scaling and zoom
        // match the loaded bitmap.
        fragment.attacher.update();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

}
