/*
 * Removes the image on the current pager page from PhotoDetailActivity's list. The result intent
 * is set with the shortened list on every delete, so the caller gets it whether the screen closes
 * now or later.
 */
package com.peldator.main.dyb;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class DeleteImageClickListener implements View.OnClickListener {

	final PhotoDetailActivity activity;

	DeleteImageClickListener(PhotoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.imageUrls.remove(activity.viewPager.getCurrentItem());
		Intent intent = new Intent();
		intent.putExtra("imgs", activity.imageUrls);
		activity.setResult(Activity.RESULT_OK, intent);
		if (activity.imageUrls.size() == 0) {
			activity.finish();
		} else {
			activity.pagerAdapter.notifyDataSetChanged();
			// For example, deleting page 0 of three images leaves the pager at 0, and the title
			// becomes 1/2. On other pages the title is left as it was.
			if (activity.viewPager.getCurrentItem() == 0) {
				activity.titleView.setTitle("1/" + activity.imageUrls.size());
			}
		}
	}
}
