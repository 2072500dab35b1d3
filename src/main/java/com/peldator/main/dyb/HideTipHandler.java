/*
 * Hides the photo viewer's title bar when the message code equals the activity's hideMessageWhat.
 * Returning false lets the Handler's own handleMessage run as well.
 */
package com.peldator.main.dyb;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class HideTipHandler implements Handler.Callback {

	final PhotoDetailActivity activity;

	HideTipHandler(PhotoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == activity.hideMessageWhat) {
			activity.titleView.setVisibility(View.GONE);
		}
		return false;
	}
}
