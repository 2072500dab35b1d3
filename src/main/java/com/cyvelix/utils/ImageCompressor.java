/*
 * Decodes in two passes: first only the bounds to choose a power-of-two sample size, then the
 * pixels at that size, so a large image is never loaded at full resolution.
 */
package com.cyvelix.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressor {

    /**
     * Scales the image down to at most 1280 pixels a side and writes it as a JPEG beside the
     * original. Returns the new file, or null when the image cannot be read or written.
     */
    public static File compress(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Integer division. For 4000x3000 the values are 4000 at 1, 2000 at 2 and 1000 at 4, so
        // the sample size is 4 and the bitmap is about 1000x750. If the bounds cannot be read, the
        // sizes are not positive and the loop is skipped.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        File source = new File(path);
        // Drops the last extension, so photo.png becomes compressed_photo.jpg. An existing file of
        // that name is overwritten.
        File file = new File(source.getParent(), "compressed_" + source.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
        } catch (IOException e) {
            return null;
        }
        return file;
    }
}
