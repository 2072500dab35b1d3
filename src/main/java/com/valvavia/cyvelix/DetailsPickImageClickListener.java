/*
 * Album item in the detail screen's action sheet. It opens the picker only while fewer than six
 * files are selected; at six or more it shows a limit toast. The which index is not used.
 */
package com.valvavia.cyvelix;

import com.cyvelix.utils.MissingResourceReporter;
import com.cyvelix.view.ActionSheetDialog;

class DetailsPickImageClickListener implements ActionSheetDialog.OnItemClickListener {

    final FeedBackDetailsActivity activity;

    DetailsPickImageClickListener(FeedBackDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int which) {
        if (activity.selectedFiles.size() < 6) {
            activity.pickImage();// 如果是从相册选择的回调点击，调用相册Intent
        } else
            MissingResourceReporter.showToast(activity.activity, "文件数不能超过6个");
    }
}
