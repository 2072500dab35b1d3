/*
 * Converts strings to and from bytes with one fixed UTF-8 charset, so results never depend on the
 * platform default.
 */
package com.c.a.codec;

import java.nio.charset.Charset;

/**
 * The UTF-8 bytes of the strings in a tagged stream.
 */
class StringCodec {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    static byte[] encode(String value) {
        return value.getBytes(UTF_8);
    }

    static String decode(byte[] bytes) {
        return new String(bytes, UTF_8);
    }
}
