package com.c.a.codec;

/**
 * The source that TaggedStruct.readFrom reads its fields from.
 */
public class TaggedInputStream {
}
