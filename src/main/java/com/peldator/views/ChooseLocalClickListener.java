/*
 * Handles the gallery button by starting the image picker through its owner and then closing the
 * chooser dialog.
 */
package com.peldator.views;

import android.view.View;

class ChooseLocalClickListener implements View.OnClickListener {
	final PhotoPicker owner;

	ChooseLocalClickListener(PhotoPicker photoPicker) {
		this.owner = photoPicker;
	}

	@Override
	public void onClick(View v) {
		owner.openGallery();
		owner.dialog.dismiss();
	}

}
