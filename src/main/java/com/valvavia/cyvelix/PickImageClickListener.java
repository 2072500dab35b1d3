/*
 * Album item in the feedback form's action sheet. It opens the album only while fewer than six
 * attachments are held; otherwise it shows a limit toast. The position is not used.
 */
package com.valvavia.cyvelix;

import com.cyvelix.utils.MissingResourceReporter;
import com.cyvelix.view.ActionSheetDialog;

class PickImageClickListener implements ActionSheetDialog.OnItemClickListener {

    final FeedBackActivity activity;

    PickImageClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        if (activity.attachments.size() < 6) {
            activity.openAlbum();// 如果是从相册选择的回调点击，调用相册Intent
        } else
            MissingResourceReporter.showToast(activity.context, "文件数不能超过6个");
    }
}
