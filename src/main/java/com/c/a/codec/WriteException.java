/*
 * An unchecked exception that carries only a message, so callers need not declare it.
 */
package com.c.a.codec;

/**
 * Thrown by TaggedOutputStream when a value cannot be written: a tag above 255 or an unsupported
 * type.
 */
public class WriteException extends RuntimeException {

    public WriteException(String message) {
        super(message);
    }
}
