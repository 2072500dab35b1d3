/*
 * Builds a new share dialog on every click from the activity's share fields, and registers the
 * activity to receive the platform's share result.
 */
package com.peldator.main.base;

import android.view.View;

import com.peldator.share.ShareConstants;
import com.peldator.share.ShareContent;
import com.peldator.share.ShareDialog;

class ShareClickListener implements View.OnClickListener {
    final BrowerActivity activity;
    ShareClickListener(BrowerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareDialog = new ShareDialog(activity, " 分享 ");
        activity.shareDialog.setPlatformActionListener(activity);
        ShareContent shareContent = new ShareContent();
        shareContent.setImagePath(ShareConstants.SHARE_IMAGE_PATH);
        shareContent.setUrl(activity.shareUrl);
        // Concatenation turns a null subtitle into the text "null" instead of passing null.
        shareContent.setText(activity.shareSubTitle + "");
        // Falls back to the page title shown in the title bar and writes it back to shareTitle, so
        // later shares reuse it.
        if (activity.shareTitle == null || activity.shareTitle.isEmpty()) {
            activity.shareTitle = activity.titleView.getText().toString();
        }
        shareContent.setTitle(activity.shareTitle);
        activity.shareDialog.initShareParams(shareContent);

        activity.shareDialog.show();
    }
}
