/*
 * Loads the image at the picker's current path into its image view each time a message arrives. An
 * empty path means there is nothing to load.
 */
package com.peldator.views;

import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Message;

class ImageLoadHandler extends Handler {
	final PhotoPicker owner;

	ImageLoadHandler(PhotoPicker photoPicker) {
		super();
		this.owner = photoPicker;
	}

	@Override
	public void handleMessage(Message msg) {
		if (!owner.imagePath.equals("")) {
			if (owner.thumbnail != null) {
				owner.thumbnail.recycle();
			}
			owner.thumbnail = BitmapFactory.decodeFile(owner.imagePath);
			// A wider-than-tall image is turned 90 degrees so it shows as portrait, for example
			// 4000x3000 becomes 3000x4000.
			if (owner.thumbnail != null
					&& owner.thumbnail.getWidth() > owner.thumbnail.getHeight()) {
				owner.thumbnail = PhotoPicker.rotateBitmap(owner.thumbnail,
						90);
			}
			if (owner.thumbnail != null) {
				owner.imageView.setImageBitmap(ThumbnailUtils
						.extractThumbnail(owner.thumbnail, 300, 150));
				// An optional outside handler gets an empty message once a new image is on screen.
				if (owner.extendHandler != null) {
					owner.extendHandler.sendMessage(new Message());
				}
				owner.thumbnail.recycle();
			}
		}
	}

}
