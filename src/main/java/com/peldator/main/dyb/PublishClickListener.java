/*
 * When the attached view is tapped, brings up the soft keyboard on the post body field through
 * InputMethodUtil.
 */
package com.peldator.main.dyb;

import android.view.View;

import com.peldator.util.InputMethodUtil;

class PublishClickListener implements View.OnClickListener {

	final PublishPostActivity activity;

	PublishClickListener(PublishPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		InputMethodUtil.showInput(activity.context, activity.contentEdit);
	}
}
