/*
 * Serializes values into a growable ByteBuffer as tagged fields. Each field starts with a header
 * that holds a type code in the low four bits and a field tag in the high four bits, or in a
 * following byte. Integer writers narrow each value to the smallest of the byte, short, int and
 * long encodings that holds it, and zero gets a header with no payload. Maps, lists, object arrays
 * and nested structs recurse through writeObject, which picks a writer by runtime type. Each
 * writer calls reserve before putting bytes, and toByteArray copies out everything written so far.
 */
package com.c.a.codec;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class TaggedOutputStream {
    /**
     * Write cursor: position marks the end of encoded data. reserve may swap in a new, larger
     * buffer, so a reference taken from getBuffer earlier stops reflecting later writes.
     */
    private ByteBuffer buffer;
    /**
     * Used by writeStringCharset, and therefore by every String that passes through writeObject;
     * changed with setCharset.
     */
    protected String charset = "GBK";

    /**
     * Writing starts at the given buffer's current position. toByteArray and reserve read its
     * backing array from index 0, so the buffer needs an accessible array.
     */
    public TaggedOutputStream(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public TaggedOutputStream(int capacity) {
        this.buffer = ByteBuffer.allocate(capacity);
    }

    public TaggedOutputStream() {
        this(128);
    }

    public ByteBuffer getBuffer() {
        return this.buffer;
    }

    /**
     * Copies bytes 0 to position-1 of the backing array and leaves the buffer's position
     * untouched, so writing can continue afterwards.
     */
    public byte[] toByteArray() {
        byte[] bytes = new byte[this.buffer.position()];
        System.arraycopy(this.buffer.array(), 0, bytes, 0, this.buffer.position());
        return bytes;
    }

    /**
     * Grows only when fewer than length bytes remain. The new capacity is twice the old capacity
     * plus length, and the written prefix is carried over. Example: capacity 128, position 126 and
     * reserve(6) give a 268-byte buffer holding the same 126 bytes at position 126.
     */
    public void reserve(int length) {
        if(this.buffer.remaining() < length) {
            ByteBuffer grown = ByteBuffer.allocate((this.buffer.capacity() + length) * 2);
            grown.put(this.buffer.array(), 0, this.buffer.position());
            this.buffer = grown;
        }

    }

    /**
     * Tags 0 to 14 share one byte with the type, so type 2 with tag 3 gives 0x32. Tag 15 and above
     * cannot fit, because a high nibble of 0xF marks the escape form: 0xF0 ORed with the type,
     * then the tag in its own byte, so type 6 with tag 20 gives 0xF6 0x14. Tags of 256 or more
     * throw WriteException. Callers reserve up to two bytes for the header.
     */
    public void writeHead(byte type, int tag) {
        if(tag < 15) {
            this.buffer.put((byte)((tag << 4) | type));
        } else {
            if(tag >= 256) {
                throw new WriteException("tag is too large: " + tag);
            }

            this.buffer.put((byte)(type | 240));
            this.buffer.put((byte)tag);
        }

    }

    public void writeBoolean(boolean value, int tag) {
        this.writeByte((byte)(value?1:0), tag);
    }

    /**
     * Reserves two header bytes plus one payload byte. Zero writes only a TYPE_ZERO header, so
     * false from writeBoolean costs a single byte.
     */
    public void writeByte(byte value, int tag) {
        this.reserve(3);
        if(value == 0) {
            this.writeHead((byte)12, tag);
        } else {
            this.writeHead((byte)0, tag);
            this.buffer.put(value);
        }

    }

    /**
     * Values in byte range are handed to writeByte. Other values get a TYPE_SHORT header and two
     * bytes in the buffer's byte order.
     */
    public void writeShort(short value, int tag) {
        this.reserve(4);
        if(value >= -128 && value <= 127) {
            this.writeByte((byte)value, tag);
        } else {
            this.writeHead((byte)1, tag);
            this.buffer.putShort(value);
        }

    }

    public void writeInt(int value, int tag) {
        this.reserve(6);
        if(value >= -32768 && value <= 32767) {
            this.writeShort((short)value, tag);
        } else {
            this.writeHead((byte)2, tag);
            this.buffer.putInt(value);
        }

    }

    /**
     * Narrows step by step: a value in int range goes to writeInt, which passes short-range values
     * to writeShort, which passes byte-range values to writeByte. Example: writeLong(300, 1) ends
     * in writeShort and emits 0x11 plus two bytes, three bytes instead of nine. Only values
     * outside int range use TYPE_LONG with eight bytes.
     */
    public void writeLong(long value, int tag) {
        this.reserve(10);
        if(value >= -2147483648L && value <= 2147483647L) {
            this.writeInt((int)value, tag);
        } else {
            this.writeHead((byte)3, tag);
            this.buffer.putLong(value);
        }

    }

    /**
     * Floats and doubles are never narrowed and always carry a full 4-byte or 8-byte payload.
     */
    public void writeFloat(float value, int tag) {
        this.reserve(6);
        this.writeHead((byte)4, tag);
        this.buffer.putFloat(value);
    }

    public void writeDouble(double value, int tag) {
        this.reserve(10);
        this.writeHead((byte)5, tag);
        this.buffer.putDouble(value);
    }

    /**
     * The reserve covers the payload, up to two header bytes and a four-byte length. Up to 255
     * encoded bytes use TYPE_STRING1 with the length in one byte, so lengths 128 to 255 appear as
     * negative Java bytes. Longer strings use TYPE_STRING4, so 300 bytes give a header, int 300,
     * then the bytes.
     */
    public void writeString(String value, int tag) {
        byte[] bytes = StringCodec.encode(value);
        this.reserve(bytes.length + 10);
        if(bytes.length > 255) {
            this.writeHead((byte)7, tag);
            this.buffer.putInt(bytes.length);
            this.buffer.put(bytes);
        } else {
            this.writeHead((byte)6, tag);
            this.buffer.put((byte)bytes.length);
            this.buffer.put(bytes);
        }

    }

    /**
     * Same framing as writeString, using the bytes from StringCodec.encode.
     */
    public void writeStringBytes(String value, int tag) {
        byte[] bytes = StringCodec.encode(value);
        this.reserve(bytes.length + 10);
        if(bytes.length > 255) {
            this.writeHead((byte)7, tag);
            this.buffer.putInt(bytes.length);
            this.buffer.put(bytes);
        } else {
            this.writeHead((byte)6, tag);
            this.buffer.put((byte)bytes.length);
            this.buffer.put(bytes);
        }

    }

    /**
     * Encodes with the charset field and falls back to the platform default charset when that name
     * is unsupported, then frames the bytes like writeString.
     */
    public void writeStringCharset(String value, int tag) {
        byte[] bytes = null;

        try {
            bytes = value.getBytes(this.charset);
        } catch (UnsupportedEncodingException e) {
            bytes = value.getBytes();
        }

        this.reserve(bytes.length + 10);
        if(bytes.length > 255) {
            this.writeHead((byte)7, tag);
            this.buffer.putInt(bytes.length);
            this.buffer.put(bytes);
        } else {
            this.writeHead((byte)6, tag);
            this.buffer.put((byte)bytes.length);
            this.buffer.put(bytes);
        }

    }

    /**
     * Layout: TYPE_MAP header, the entry count as an int with tag 0, then for each entry the key
     * with tag 0 and the value with tag 1. A null map writes count 0 and no entries. A null key or
     * value reaches writeObject and throws.
     */
    public <K, V> void writeMap(Map<K, V> map, int tag) {
        this.reserve(8);
        this.writeHead((byte)8, tag);
        this.writeInt(map == null?0:map.size(), 0);
        if(map != null) {
            Iterator iterator = map.entrySet().iterator();

            while(iterator.hasNext()) {
                Entry entry = (Entry)iterator.next();
                this.writeObject(entry.getKey(), 0);
                this.writeObject(entry.getValue(), 1);
            }

        }
    }

    /**
     * Arrays and lists share TYPE_LIST: a header, the element count with tag 0, then each element
     * with tag 0. values must be non-null. Each boolean becomes a byte field, so true is 0x00 0x01
     * and false is 0x0C.
     */
    public void writeBooleanArray(boolean[] values, int tag) {
        this.reserve(8);
        this.writeHead((byte)9, tag);
        this.writeInt(values.length, 0);
        boolean[] array = values;
        int length = values.length;

        for(int index = 0; index < length; ++index) {
            boolean item = array[index];
            this.writeBoolean(item, 0);
        }

    }

    /**
     * Unlike the other arrays, the bytes are copied raw after a TYPE_BYTES header, a fixed 0x00
     * header byte and the length. Example: {7, 8, 9} with tag 0 gives 0x0D 0x00 0x00 0x03 0x07
     * 0x08 0x09.
     */
    public void writeByteArray(byte[] values, int tag) {
        this.reserve(values.length + 8);
        this.writeHead((byte)13, tag);
        this.writeHead((byte)0, 0);
        this.writeInt(values.length, 0);
        this.buffer.put(values);
    }

    public void writeShortArray(short[] values, int tag) {
        this.reserve(8);
        this.writeHead((byte)9, tag);
        this.writeInt(values.length, 0);
        short[] array = values;
        int length = values.length;

        for(int index = 0; index < length; ++index) {
            short item = array[index];
            this.writeShort(item, 0);
        }

    }

    /**
     * Each element goes through writeInt, so the compact per-value encoding also applies inside
     * arrays.
     */
    public void writeIntArray(int[] values, int tag) {
        this.reserve(8);
        this.writeHead((byte)9, tag);
        this.writeInt(values.length, 0);
        int[] array = values;
        int length = values.length;

        for(int index = 0; index < length; ++index) {
            int item = array[index];
            this.writeInt(item, 0);
        }

    }

    public void writeLongArray(long[] values, int tag) {
        this.reserve(8);
        this.writeHead((byte)9, tag);
        this.writeInt(values.length, 0);
        long[] array = values;
        int length = values.length;

        for(int index = 0; index < length; ++index) {
            long item = array[index];
            this.writeLong(item, 0);
        }

    }

    public void writeFloatArray(float[] values, int tag) {
        this.reserve(8);
        this.writeHead((byte)9, tag);
        this.writeInt(values.length, 0);
        float[] array = values;
        int length = values.length;

        for(int index = 0; index < length; ++index) {
            float item = array[index];
            this.writeFloat(item, 0);
        }

    }

    public void writeDoubleArray(double[] values, int tag) {
        this.reserve(8);
        this.writeHead((byte)9, tag);
        this.writeInt(values.length, 0);
        double[] array = values;
        int length = values.length;

        for(int index = 0; index < length; ++index) {
            double item = array[index];
            this.writeDouble(item, 0);
        }

    }

    public <T> void writeArray(T[] values, int tag) {
        this.writeObjectArray(values, tag);
    }

    /**
     * Elements go through writeObject, so a null element throws and nested arrays, maps or structs
     * recurse.
     */
    private void writeObjectArray(Object[] values, int tag) {
        this.reserve(8);
        this.writeHead((byte)9, tag);
        this.writeInt(values.length, 0);
        Object[] array = values;
        int length = values.length;

        for(int index = 0; index < length; ++index) {
            Object item = array[index];
            this.writeObject(item, 0);
        }

    }

    /**
     * Same TYPE_LIST layout as the arrays, in iterator order; a null collection writes count 0.
     */
    public <T> void writeCollection(Collection<T> collection, int tag) {
        this.reserve(8);
        this.writeHead((byte)9, tag);
        this.writeInt(collection == null?0:collection.size(), 0);
        if(collection != null) {
            Iterator iterator = collection.iterator();

            while(iterator.hasNext()) {
                Object item = iterator.next();
                this.writeObject(item, 0);
            }

        }
    }

    /**
     * Frames the struct between a TYPE_STRUCT_BEGIN header with the given tag and a
     * TYPE_STRUCT_END header with tag 0 (byte 0x0B). The struct's own writeTo emits its fields in
     * between.
     */
    public void writeStruct(TaggedStruct struct, int tag) {
        this.reserve(2);
        this.writeHead((byte)10, tag);
        struct.writeTo(this);
        this.reserve(2);
        this.writeHead((byte)11, 0);
    }

    /**
     * The boxed writers unbox first, so a null argument throws NullPointerException.
     */
    public void writeBoxedByte(Byte value, int tag) {
        this.writeByte(value.byteValue(), tag);
    }

    public void writeBoxedBoolean(Boolean value, int tag) {
        this.writeBoolean(value.booleanValue(), tag);
    }

    public void writeBoxedShort(Short value, int tag) {
        this.writeShort(value.shortValue(), tag);
    }

    public void writeBoxedInteger(Integer value, int tag) {
        this.writeInt(value.intValue(), tag);
    }

    public void writeBoxedLong(Long value, int tag) {
        this.writeLong(value.longValue(), tag);
    }

    public void writeBoxedFloat(Float value, int tag) {
        this.writeFloat(value.floatValue(), tag);
    }

    public void writeBoxedDouble(Double value, int tag) {
        this.writeDouble(value.doubleValue(), tag);
    }

    /**
     * Check order matters. Primitive arrays must be caught before the Object[] branch, because
     * they cannot be cast to Object[]. List and Map are matched before the general
     * Collection branch, so a Set is still written as a list. A null obj falls through to
     * obj.getClass() and throws NullPointerException.
     */
    public void writeObject(Object obj, int tag) {
        if (obj instanceof Byte) {
            this.writeByte(((Byte) obj).byteValue(), tag);
        } else if (obj instanceof Boolean) {
            this.writeBoolean(((Boolean) obj).booleanValue(), tag);
        } else if (obj instanceof Short) {
            this.writeShort(((Short) obj).shortValue(), tag);
        } else if (obj instanceof Integer) {
            this.writeInt(((Integer) obj).intValue(), tag);
        } else if (obj instanceof Long) {
            this.writeLong(((Long) obj).longValue(), tag);
        } else if (obj instanceof Float) {
            this.writeFloat(((Float) obj).floatValue(), tag);
        } else if (obj instanceof Double) {
            this.writeDouble(((Double) obj).doubleValue(), tag);
        } else if (obj instanceof String) {
            // Strings at any nesting level use the charset field rather than StringCodec.
            this.writeStringCharset((String) obj, tag);
        } else if (obj instanceof Map) {
            this.writeMap((Map) obj, tag);
        } else if (obj instanceof List) {
            this.writeCollection((List) obj, tag);
        } else if (obj instanceof TaggedStruct) {
            this.writeStruct((TaggedStruct) obj, tag);
        } else if (obj instanceof byte[]) {
            // A byte[] keeps the compact TYPE_BYTES form here instead of becoming a list of byte
            // fields.
            this.writeByteArray((byte[]) obj, tag);
        } else if (obj instanceof boolean[]) {
            this.writeBooleanArray((boolean[]) obj, tag);
        } else if (obj instanceof short[]) {
            this.writeShortArray((short[]) obj, tag);
        } else if (obj instanceof int[]) {
            this.writeIntArray((int[]) obj, tag);
        } else if (obj instanceof long[]) {
            this.writeLongArray((long[]) obj, tag);
        } else if (obj instanceof float[]) {
            this.writeFloatArray((float[]) obj, tag);
        } else if (obj instanceof double[]) {
            this.writeDoubleArray((double[]) obj, tag);
        } else if (obj instanceof Object[]) {
            this.writeObjectArray((Object[]) obj, tag);
        } else if (obj instanceof Collection) {
            this.writeCollection((Collection) obj, tag);
        } else {
            throw new WriteException("write object error: unsupport type. " + obj.getClass());
        }
    }

    /**
     * Always returns 0. The new name affects only later string writes.
     */
    public int setCharset(String charset) {
        this.charset = charset;
        return 0;
    }

    /**
     * Writes one long outside int range, so it takes the nine-byte TYPE_LONG form with tag 0. It
     * then prints the decoded backing array and the written bytes.
     */
    public static void main(String... args) {
        TaggedOutputStream os = new TaggedOutputStream();
        os.writeLong(1311768467283714885L, 0);
        ByteBuffer buffer = os.getBuffer();
        System.out.println(StringCodec.decode(buffer.array()));

        System.out.println(Arrays.toString(os.toByteArray()));
    }
}
