/*
 * Opens a share dialog for the loaded article. Each click creates a new ShareDialog with the
 * activity as platform listener. The dialog is filled with a fixed image path, the article text
 * and title, and a URL built from the article id, then shown.
 */
package com.peldator.main.dyb;

import android.view.View;

import com.peldator.share.ShareConstants;
import com.peldator.share.ShareContent;
import com.peldator.share.ShareDialog;

class TimeLineShareListener implements View.OnClickListener {
    final TimeLineActivity activity;

    TimeLineShareListener(TimeLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks before the article has loaded do nothing.
        if (activity.article != null) {
            activity.shareHelper = new ShareDialog(activity, "分享帖子");
            activity.shareHelper.setPlatformActionListener(activity);
            ShareContent shareContent = new ShareContent();
            shareContent.setImagePath(ShareConstants.SHARE_IMAGE_PATH);
            shareContent.setText(activity.article.content);
            shareContent.setTitle(activity.article.title);
            shareContent.setUrl(ShareConstants.getArticleShareUrl(activity.article.id));
            // The parameters must be set before show so the dialog opens with this article's
            // content.
            activity.shareHelper.initShareParams(shareContent);
            activity.shareHelper.show();
        }
    }
}
