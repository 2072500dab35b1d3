/*
 * Builds and shows a share dialog for the page that is currently in the activity's webView. The
 * title comes from dynamicState, the URL from the web view and the image from a fixed path.
 */
package com.peldator.main.faxian;

import android.view.View;

import com.peldator.share.ShareConstants;
import com.peldator.share.ShareContent;
import com.peldator.share.ShareDialog;

/**
 * Shares the dynamic shown in the browser; the outcome comes back to the activity.
 */
class DynamicShareListener implements View.OnClickListener {
	final DynamicBrowerActivity activity;

	DynamicShareListener(DynamicBrowerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareDialog = new ShareDialog(activity, " 分享 ");
		// The activity itself receives the share outcome as the platform action listener, and the
		// new dialog replaces any earlier one held in shareDialog.
		activity.shareDialog.setPlatformActionListener(activity);
		ShareContent shareContent = new ShareContent();
		shareContent.setImagePath(ShareConstants.SHARE_IMAGE_PATH);
		shareContent.setTitle(activity.dynamicState.title);
		shareContent.setUrl(activity.webView.getUrl());
		activity.shareDialog.initShareParams(shareContent);
		activity.shareDialog.show();
	}
}
