/*
 * On click, builds a new share dialog from the share fields stored on CreditActivity and shows it,
 * but only while CreditActivity.webListener is set; the activity also receives the platform
 * results.
 */
package com.peldator.main.my;

import android.view.View;

import com.peldator.share.ShareContent;
import com.peldator.share.ShareDialog;

class CreditShareClickListener implements View.OnClickListener {

	final CreditActivity activity;
	
	CreditShareClickListener(CreditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (CreditActivity.webListener != null) {
			activity.shareHelper = new ShareDialog(activity, "分 享");
			activity.shareHelper.setPlatformActionListener(activity);
			ShareContent sc = new ShareContent();
			sc.setImagePath(activity.shareContent);
			// A null shareUrl is replaced by a fixed fallback text and written back to the
			// activity, so later clicks reuse that text.
			if (activity.shareUrl == null) {
				activity.shareUrl = "贝壳商城";
			}
			sc.setText(activity.shareUrl);
			sc.setTitle(activity.shareImageUrl);
			sc.setUrl(activity.shareTitle);
			
			activity.shareHelper.initShareParams(sc);
			activity.shareHelper.show();
		}
	}
}
