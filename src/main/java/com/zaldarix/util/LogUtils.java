/*
 * Thin wrappers over android.util.Log. info and debug use the fixed ChatSdk tag, while infoWithTag
 * lets callers such as the socket listeners choose their own.
 */
package com.zaldarix.util;

import android.util.Log;

/**
 * Log output of the chat module.
 */
public class LogUtils {

    private static final String TAG = "ChatSdk";

    public static void infoWithTag(String tag, String message) {
        Log.i(tag, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
