/*
 * Turns a Uri into a file path. It returns null when the provider gives no cursor, no row or no
 * value in the data column.
 */
package com.cyvelix.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class UriPathHelper {

    /**
     * File path behind a picked Uri: the path of a file Uri, or the data column of a content Uri.
     */
    public static String getPath(Context context, Uri uri) {
        // File Uris need no lookup, because their path is already the file path.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}
