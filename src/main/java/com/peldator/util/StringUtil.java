/*
 * String helpers: null, empty and blank checks, a byte-aware truncation, zero padding, reshaping
 * 32-character ids into UUID form, and a readable dump of a JPush notification Bundle for logging.
 * The methods share no state.
 */
package com.peldator.util;

import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 字符串工具类
 */
public class StringUtil {

    private static final String TAG = "StringUtil";

    /**
     * True when the char needs two or more bytes in UTF-8, as CJK characters do.
     */
    public static boolean isMultiByteChar(char c) throws UnsupportedEncodingException {
        return String.valueOf(c).getBytes("UTF-8").length > 1;
    }

    /**
     * 按字节长度截取字符串，多字节字符额外占用长度
     */
    public static String truncateToBytes(String str, int size) throws UnsupportedEncodingException {
        if (str == null || "".equals(str)) {
            return str;
        }
        String temp = new String(str.getBytes(), "UTF-8");
        // A size of zero or less, or one at least the string's full UTF-8 byte length, returns the
        // whole string.
        if (size <= 0 || size >= temp.getBytes("UTF-8").length) {
            return temp;
        }

        StringBuffer stringBuffer = new StringBuffer();
        // size is both the loop bound and the budget, and it drops by 2 for each multibyte char.
        // For "你好ab" with size 4: '你' is added and size becomes 2, then '好' is added and size
        // becomes 0, so the result is "你好".
        for (int sIndex = 0; sIndex < size; sIndex++) {
            char charTemp = temp.charAt(sIndex);
            stringBuffer.append(charTemp);
            if (isMultiByteChar(charTemp)) {
                size = size - 2;
            }
        }
        return stringBuffer.toString();
    }

    /**
     * 判断字符串是否为空或只有空白
     */
    public static boolean isEmpty(String str) {
        // trim() removes chars at or below U+0020, so "  " counts as empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 判断字符串是否为空
     *
     * @param str
     * @return
     */
    public static boolean isEmpty2(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 判断字符串长度是否超出指定长度
     *
     * @param str
     * @param maxLen
     * @return
     */
    public static boolean isLongerThan(String str, int maxLen) {
        // Null or empty is never longer; length counts UTF-16 chars, not bytes.
        if (isEmpty2(str))
            return false;

        return str.length() > maxLen;
    }

    /**
     * 字符串不为null且含有非空白字符
     *
     * @param str
     * @return
     */
    public static boolean isNotBlank(CharSequence str) {
        if (str == null)
            return false;

        int strLen = str.length();
        for (int i = 0; i < strLen; i++) {
            // For example "  \t" gives false and " a" gives true.
            if (Character.isWhitespace(str.charAt(i)) == false) {
                return true;
            }
        }
        return false;
    }

    /**
     * 将整数转换成指定位数的字符串，不足前面补0
     * val常用于时分秒
     *
     * @param val
     * @param maxNumOfDigit
     * @return
     */
    public static String padLeadingZeros(long val, int maxNumOfDigit) {
        // maxNumOfDigit is a minimum width: (7, 2) gives "07", while (123, 2) gives "123" with
        // nothing cut off.
        return String.format("%0" + maxNumOfDigit + "d", val);
    }

    public static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        Set<String> keys = bundle.keySet();
        for (String key : keys) {
            // The notification id is read as int and the connection flag as boolean; every other
            // key is read as a string.
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty extra string is logged and produces no lines.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        // Each JSON field becomes its own line; for example {"a":1} gives
                        // "key:<extra key>, value: [a - 1]".
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed extra JSON only logs an error; the key contributes no lines.
                    Log.e(TAG, "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * 将非uuid转换为uuid
     *
     * @param str
     * @return
     */
    public static String formatAsUuid(String str) {
        if (isEmpty2(str)) {
            return str;
        }

        // Accepts word characters in 8-4-4-4-12 groups; \w also admits underscore and letters
        // beyond hex.
        if (str.matches("\\w{8}(-\\w{4}){3}-\\w{12}?")) {
            /**
             * 已经是UUID格式
             */
            return str;
        } else {
            // For example "0123456789abcdef0123456789abcdef" becomes
            // "01234567-89ab-cdef-0123-456789abcdef".
            if (str.length() == 32) {
                // 是一串32位长
                StringBuilder strBuilder = new StringBuilder();
                strBuilder.append(str.substring(0, 8));
                strBuilder.append("-");
                strBuilder.append(str.substring(8, 12));
                strBuilder.append("-");
                strBuilder.append(str.substring(12, 16));
                strBuilder.append("-");
                strBuilder.append(str.substring(16, 20));
                strBuilder.append("-");
                strBuilder.append(str.substring(20));
                return strBuilder.toString();
            }
        }
        // Any other length comes back unchanged.
        return str;
    }
}
