/*
 * Downloads one file off the main thread through a single enum instance. doInBackground opens the
 * URL given to execute and streams it into the image folder under the given name. onPostExecute
 * then shows a toast naming either the folder or the failure.
 */
package com.zaldarix.internet;

import android.content.Context;
import android.widget.Toast;

import com.cyvelix.api.BackgroundTask;
import com.zaldarix.model.StoragePaths;
import com.zaldarix.util.CommonUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

/**
 * Saves a chat attachment from the server into StoragePaths.IMAGE_DIR and tells the user where.
 */
public enum DownloadManager {

    INSTANCE;

    public void downloadFile(final Context context, String url, final String fileName) {
        new BackgroundTask<String, Integer, Boolean>() {
            @Override
            protected Boolean doInBackground(String... params) {
                try {
                    File file = new File(StoragePaths.IMAGE_DIR + fileName);
                    // Creates the image folder on first use. Without it FileOutputStream would
                    // throw and the download would report failure.
                    file.getParentFile().mkdirs();
                    CommonUtil.copyStream(new URL(params[0]).openStream(), new FileOutputStream(file));
                    return true;
                } catch (IOException e) {
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean saved) {
                Toast.makeText(context, saved ? "文件已保存在:\n" + StoragePaths.IMAGE_DIR : "文件下载失败", Toast.LENGTH_SHORT).show();
            }
        }.execute(url);
    }
}
