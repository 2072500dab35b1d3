/*
 * Loading callbacks for the image viewer. They show the viewer's progress bar when loading starts
 * and hide it when loading succeeds or fails. On success the PhotoViewAttacher is refreshed, and
 * on failure the failure type is mapped to a short toast; cancellation does nothing.
 */
package com.zaldarix.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {
    final ImageBrowerActivity activity;

    ImageLoadListener(ImageBrowerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        String message = null;
        // Each failure type gets its own user-facing text, which is shown with the viewer as
        // context.
        switch (failReason.getType()) {
            case IO_ERROR:
                message = "下载错误";
                break;
            case DECODING_ERROR:
                message = "图片无法显示";
                break;
            case NETWORK_DENIED:
                message = "网络有问题，无法下载";
                break;
            case OUT_OF_MEMORY:
                message = "图片太大无法显示";
                break;
            case UNKNOWN:
                message = "未知的错误";
                break;
        }
        Toast.makeText(activity.activity, message, Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        activity.progressBar.setVisibility(View.GONE);
        // update() makes the attacher recompute its zoom matrix for the drawable that has just
        // been loaded.
        activity.photoView.update();

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
