/*
 * Handles the camera button by launching the camera through its owner and then closing the chooser
 * dialog.
 */
package com.peldator.views;

import android.view.View;

class TakePhotoClickListener implements View.OnClickListener {
	final PhotoPicker owner;

	TakePhotoClickListener(PhotoPicker photoPicker) {
		this.owner = photoPicker;
	}

	@Override
	public void onClick(View v) {
		owner.openCamera();
		owner.dialog.dismiss();
	}

}
