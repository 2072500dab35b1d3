/*
 * Handles taps in the post editor's image grid. The position equal to the image count is the
 * trailing add cell; with two images, position 2 opens the picker. Any other position opens the
 * photo viewer at that image and expects a result under request code 4.
 */
package com.peldator.main.dyb;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener {

	final PublishPostActivity activity;

	GridItemClickListener(PublishPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		if (position == activity.imageAdapter.getImageCount()) {
			activity.openImagePicker();
		} else {
			Intent intent = new Intent(activity, PhotoDetailActivity.class);
			intent.putStringArrayListExtra("imgs", activity.imageAdapter.getPaths());
			intent.putExtra("position", position);
			intent.putExtra("activity", "PublishPostAcitiy");
			activity.startActivityForResult(intent, 4);
		}
	}
}
