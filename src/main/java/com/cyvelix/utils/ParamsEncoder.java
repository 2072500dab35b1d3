/*
 * getBytes uses the platform default charset, and NO_WRAP keeps the result on one line.
 */
package com.cyvelix.utils;

import android.util.Base64;

public class ParamsEncoder {

    /**
     * Base64 form of the chat user params, kept to tell whether they changed since the last chat.
     */
    public static String encode(String params) {
        return Base64.encodeToString(params.getBytes(), Base64.NO_WRAP);
    }
}
