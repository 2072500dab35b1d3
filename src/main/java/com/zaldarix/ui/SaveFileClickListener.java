/*
 * Dialog button that saves the attachment of the message at the carried position into the image
 * directory. An existing local file is copied there unless a file with the same name is already
 * present. Otherwise the name is taken from the attachment URL, and the file is either reported as
 * already saved or downloaded through DownloadManager. A message without an attachment, or a URL
 * that yields an unusable name, returns without a toast.
 */
package com.zaldarix.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.zaldarix.internet.DownloadManager;
import com.zaldarix.model.AttachmentInfo;
import com.zaldarix.model.ChatMessageRecord;
import com.zaldarix.model.StatusResult;
import com.zaldarix.model.StoragePaths;
import com.zaldarix.util.CommonUtil;
import com.zaldarix.view.ChatDialog;

import java.io.File;
import java.io.IOException;

class SaveFileClickListener implements ChatDialog.DialogButtonListener {

    final ZaldaRixActivity activity;
    private final StatusResult message;

    SaveFileClickListener(final ZaldaRixActivity activity, StatusResult message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(final ChatDialog mChatDialog) {
        mChatDialog.dismiss();
        int position = (int) message.getObject();
        final ChatMessageRecord chatMessage = (ChatMessageRecord) activity.messages.get(position);
        if (chatMessage != null) {
            AttachmentInfo attachment = chatMessage.getUpload();
            if (attachment != null) {
                String filePath = attachment.getLocalPath();
                // A null path becomes an empty string so the File constructor does not throw; the
                // isEmpty check below still rejects it.
                final File file = new File(filePath == null ? "" : filePath);
                if (!TextUtils.isEmpty(filePath) && file.exists()) {
                    try {
                        // The target is IMAGE_DIR followed directly by the bare file name, so
                        // IMAGE_DIR has to end with a separator for the file to land inside it.
                        final File targetFile = new File(StoragePaths.IMAGE_DIR
                                + file.getName());
                        if (!targetFile.exists()) {
                            // Parent directories and an empty target file are created first; the
                            // copy then fills that file, and SaveFileCallback shows the toast.
                            targetFile.getParentFile().mkdirs();
                            targetFile.createNewFile();
                            CommonUtil.copyFile(file.getAbsolutePath(),
                                    targetFile.getAbsolutePath(),
                                    new SaveFileCallback(this));
                        } else {
                            Toast.makeText(
                                    activity.hostActivity,
                                    "文件已保存在:\n" + StoragePaths.IMAGE_DIR,
                                    Toast.LENGTH_SHORT).show();
                        }
                    } catch (final IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // The name is everything after the last "=" in the URL, reduced to its last
                    // path segment, so "?name=dir/a.png" gives "a.png"; when the URL has no "=",
                    // the index becomes 0 and the URL's own last segment is used.
                    String fileName = new File(attachment.getUrl().substring(attachment.getUrl().lastIndexOf("=") + 1, attachment.getUrl().length())).getName();
                    // Empty, "." and ".." names are rejected so the target cannot resolve to the
                    // directory itself or to its parent.
                    if (TextUtils.isEmpty(fileName) || ".".equals(fileName) || "..".equals(fileName)) {
                        return;
                    }
                    // Any file already present under that name counts as saved; its contents are
                    // not compared.
                    if (new File(StoragePaths.IMAGE_DIR
                            + fileName).exists()) {
                        //已经缓存
                        Toast.makeText(activity.hostActivity, "文件已保存在:\n" + StoragePaths.IMAGE_DIR, Toast.LENGTH_SHORT).show();
                    } else {
                        DownloadManager.INSTANCE.downloadFile(activity.hostActivity, attachment.getUrl(), fileName);
                    }
                }
            }
        }
    }
}
