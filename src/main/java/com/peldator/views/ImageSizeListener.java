/*
 * A Fresco controller listener that hands the ImageInfo of both the intermediate and the final
 * image to the view's updateAspectRatio, so the view can take the image's shape before the full
 * image arrives.
 */
package com.peldator.views;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Resizes the view to each image that arrives, intermediate or final.
 */
class ImageSizeListener extends BaseControllerListener<ImageInfo> {
    final WrapContentDraweeView view;

    ImageSizeListener(WrapContentDraweeView view) {
        this.view = view;
    }

    @Override
    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
        view.updateAspectRatio(imageInfo);
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        view.updateAspectRatio(imageInfo);
    }
}
