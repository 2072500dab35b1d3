package com.valvavia.cyvelix;

import com.cyvelix.utils.MissingResourceReporter;
import com.cyvelix.view.ActionSheetDialog;

class TakePhotoClickListener implements ActionSheetDialog.OnItemClickListener {

    final FeedBackActivity activity;

    TakePhotoClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        // At most 6 attachments. With 5 the camera still opens; with 6 a toast is shown instead.
        if (activity.attachments.size() < 6) {
            activity.openCamera();// 如果是拍照的点击回调，调用相机Intent
        } else
            MissingResourceReporter.showToast(activity.context, "文件数不能超过6个");
    }
}
