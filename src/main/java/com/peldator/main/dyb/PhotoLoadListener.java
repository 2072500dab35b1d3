/*
 * Image listener for one photo viewer page. Once the final image is set, its pixel width and
 * height are passed to PhotoDraweeView.updateImageSize, so the view knows the real image size. A
 * null ImageInfo leaves the view untouched.
 */
package com.peldator.main.dyb;

import android.graphics.drawable.Animatable;

import com.peldator.views.photoview.PhotoDraweeView;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

class PhotoLoadListener extends BaseControllerListener<ImageInfo> {

	final PhotoDetailActivity.PhotoPagerAdapter holder;
	final PhotoDraweeView photoView;

	PhotoLoadListener(PhotoDetailActivity.PhotoPagerAdapter holder, PhotoDraweeView photoView) {
		this.holder = holder;
		this.photoView = photoView;
	}

	@Override
	public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
		super.onFinalImageSet(id, imageInfo, animatable);
		if (imageInfo != null) {
			photoView.updateImageSize(imageInfo.getWidth(), imageInfo.getHeight());
		}
	}
}
