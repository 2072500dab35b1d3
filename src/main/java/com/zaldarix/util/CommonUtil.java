/*
 * Static helpers with no shared state. copyFile builds on copyStream, and getFileType's result
 * feeds isImage and isGif, which both compare without regard to case.
 */
package com.zaldarix.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.zaldarix.callback.SimpleCallback;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * File, clipboard, screen and time helpers of the chat module.
 */
public class CommonUtil {

    /**
     * The extension of a file name, the text after the last dot, in lower case.
     */
    public static String getFileType(String fileName) {
        // With no dot, lastIndexOf gives -1 and the whole name comes back lowercased. "photo.JPG"
        // gives "jpg" and "archive.tar.gz" gives "gz".
        return fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
    }

    public static boolean isImage(String fileType) {
        String type = fileType.toLowerCase();
        // isGif ignores case itself, so passing the already lowercased type changes nothing.
        return type.equals("png") || type.equals("jpg") || type.equals("jpeg") || isGif(type);
    }

    public static boolean isGif(String fileType) {
        return "gif".equalsIgnoreCase(fileType);
    }

    /**
     * Copies the file, then runs callback on success.
     */
    public static void copyFile(String from, String to, SimpleCallback callback) throws IOException {
        copyStream(new FileInputStream(from), new FileOutputStream(to));
        // callback must not be null. It runs on the caller's thread after both streams have been
        // closed.
        callback.execute();
    }

    /**
     * Writes all of in to out and closes both.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int length;
        // Reading into a non-empty buffer returns at least one byte, or -1 at the end of the
        // stream, so > 0 stops exactly at the end.
        while ((length = in.read(buffer)) > 0) {
            out.write(buffer, 0, length);
        }
        // The streams are closed only after a full copy; if read or write throws, the exception
        // leaves before these lines run.
        in.close();
        out.close();
    }

    public static void copyToClipboard(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "message" is the clip's label. The text replaces whatever the clipboard held before.
        clipboard.setPrimaryClip(ClipData.newPlainText("message", text));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Formats a time in milliseconds, or in seconds when it is below 10,000,000,000.
     */
    public static String formatTime(long time) {
        // Example: 1500000000 is under the limit, so it is read as seconds and multiplied to
        // 1500000000000 ms, while a millisecond value such as 1500000000000 passes unchanged. The
        // result uses the default locale and time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time < 10000000000L ? time * 1000 : time));
    }
}
