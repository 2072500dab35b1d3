/*
 * Camera item in the detail screen's action sheet. It starts the camera only while fewer than six
 * files are selected; at six or more it shows a limit toast. The which index is not used.
 */
package com.valvavia.cyvelix;

import com.cyvelix.utils.MissingResourceReporter;
import com.cyvelix.view.ActionSheetDialog;

class DetailsTakePhotoClickListener implements ActionSheetDialog.OnItemClickListener {

    final FeedBackDetailsActivity activity;

    DetailsTakePhotoClickListener(FeedBackDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int which) {
        if (activity.selectedFiles.size() < 6) {
            activity.takePhoto();// 如果是拍照的点击回调，调用相机Intent
        } else
            MissingResourceReporter.showToast(activity.activity, "文件数不能超过6个");
    }
}
