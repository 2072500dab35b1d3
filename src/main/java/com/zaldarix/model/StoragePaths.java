/*
 * Both paths are built once when the class loads, from the external storage root, and each ends
 * with a slash. Callers therefore append a bare file name, as DownloadManager does with IMAGE_DIR
 * + fileName.
 */
package com.zaldarix.model;

import android.os.Environment;

/**
 * Folders on external storage where the chat keeps saved images and voice recordings.
 */
public class StoragePaths {

    public static final String IMAGE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/kf5chat/images/";

    public static final String RECORDER_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/kf5chat/recorder/";
}
