package com.peldator.dialog;

import android.graphics.drawable.Animatable;

import com.peldator.views.photoview.PhotoDraweeView;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

class PhotoImageLoadListener extends BaseControllerListener<ImageInfo> {

    final PhotoViewerDialog.PhotoPagerAdapter parent;

    final PhotoDraweeView photoView;

    PhotoImageLoadListener(PhotoViewerDialog.PhotoPagerAdapter parent, PhotoDraweeView photoView) {
        this.parent = parent;
        this.photoView = photoView;
    }

    @Override
    public void onFinalImageSet(String id,
                                ImageInfo imageInfo,
                                Animatable anim) {
        super.onFinalImageSet(id, imageInfo, anim);
        // imageInfo may be null; the view is resized to the decoded width and height only when it
        // is present, and otherwise keeps its size.
        if (imageInfo != null) {
            photoView.updateImageSize(imageInfo.getWidth(), imageInfo.getHeight());
        }
    }
}
