/*
 * Opens the platform's newcomer web page in the in-app browser activity, with sharing switched
 * off, and logs a tracking event.
 */
package com.peldator.main.ranking;

import android.content.Intent;
import android.view.View;

import com.peldator.main.base.BrowerActivity;
import com.peldator.util.ZhugeTracker;

class NewcomerUrlClickListener implements View.OnClickListener {
	
	final PlatformActivity activity;
	
	NewcomerUrlClickListener(PlatformActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The click does nothing until the detail response has been stored on the activity and
		// carries a newcomer URL, so taps during loading are ignored.
		if (activity.detail == null || activity.detail.newcomer.url == null) {
			return;
		}
		Intent intent = new Intent(activity,
				BrowerActivity.class);
		intent.putExtra("url",
				activity.detail.newcomer.url);
		intent.putExtra("share_enable", false);
		activity.startActivity(intent);
		ZhugeTracker.track("排行榜-详情-看官网");
	}

}
