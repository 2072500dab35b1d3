/*
 * Callback that runs after a file copy and shows a short toast naming the image directory as the
 * save location. It reaches the host activity through the click listener that created it.
 */
package com.zaldarix.ui;

import android.widget.Toast;

import com.zaldarix.callback.SimpleCallback;
import com.zaldarix.model.StoragePaths;

class SaveFileCallback implements SimpleCallback {

    final SaveFileClickListener dialogListener;

    SaveFileCallback(final SaveFileClickListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void execute() {
        Toast.makeText(dialogListener.activity.hostActivity, "文件保存在:\n"
                + StoragePaths.IMAGE_DIR, Toast.LENGTH_SHORT).show();
    }
}
