/*
 * Joins AppConstants.CACHE_DIR and the name with no separator added, so CACHE_DIR must end with
 * one.
 */
package com.cyvelix.utils;

import com.cyvelix.model.AppConstants;

import java.io.File;

public class DownloadHelper {

    /**
     * True when FileDownloadTask already saved a file of this name in the SDK cache folder.
     */
    public static boolean isDownloaded(String name) {
        return new File(AppConstants.CACHE_DIR + name).exists();
    }
}
