/*
 * Base type for values encoded with TaggedOutputStream and read with TaggedInputStream. Subclasses
 * supply readFrom and writeTo, and the other hooks default to no-ops, null or false. toByteArray
 * runs writeTo on a fresh 128-byte stream and returns only the bytes written. Unlike
 * TaggedOutputStream.writeStruct, it writes no struct begin or end markers around them.
 */
package com.c.a.codec;

import java.io.Serializable;

public abstract class TaggedStruct
        implements Serializable
{
    /**
     * Type codes carried in the low four bits of each field header; they match the values
     * TaggedOutputStream writes.
     */
    public static final byte TYPE_BYTE = 0;
    public static final byte TYPE_SHORT = 1;
    public static final byte TYPE_INT = 2;
    public static final byte TYPE_LONG = 3;
    public static final byte TYPE_FLOAT = 4;
    public static final byte TYPE_DOUBLE = 5;
    public static final byte TYPE_STRING1 = 6;
    public static final byte TYPE_STRING4 = 7;
    public static final byte TYPE_MAP = 8;
    public static final byte TYPE_LIST = 9;
    public static final byte TYPE_STRUCT_BEGIN = 10;
    public static final byte TYPE_STRUCT_END = 11;
    public static final byte TYPE_ZERO = 12;
    public static final byte TYPE_BYTES = 13;
    public static final int MAX_SIZE = 104857600;

    public TaggedStruct getParent()
    {
        return null;
    }

    public abstract void readFrom(TaggedInputStream is);
    /**
     * 这里必须包含数据类型标签
     */
    public abstract void writeTo(TaggedOutputStream os);

    public void clear()
    {
    }

    public static String toDisplayString(TaggedStruct obj)
    {
        if (obj == null)
        {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        obj.appendFields(sb, 0);
        return sb.toString();
    }

    public void appendTo(StringBuilder sb, int l)
    {
    }

    public void appendFields(StringBuilder sb, int l)
    {
    }

    public byte[] toByteArray()
    {
        TaggedOutputStream os = new TaggedOutputStream();
        writeTo(os);
        return os.toByteArray();
    }

    /**
     * Sets the charset before writeTo, so strings written through writeStringCharset or
     * writeObject use it.
     */
    public byte[] toByteArray(String charset)
    {
        TaggedOutputStream os = new TaggedOutputStream();
        os.setCharset(charset);
        writeTo(os);
        return os.toByteArray();
    }

    /**
     * Yields an empty string unless a subclass overrides appendTo.
     */
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        appendTo(sb, 0);
        return sb.toString();
    }

    public boolean hasField(String field)
    {
        return false;
    }

    public Object getField(String field)
    {
        return null;
    }

    public void setField(String field, Object v)
    {
    }
}
