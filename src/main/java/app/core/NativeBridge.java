/*
 * Encodes a message as a byte array of tagged fields that grows as fields are written, and is read
 * once, front to back, with a cursor. CommandDispatcher lifts the unread request fields with
 * take() and appends encoded replies with put(), so one object carries both directions. endMessage
 * drops the buffer, and any later read or write then throws.
 */
package app.core;

import app.typeface.StringFormat;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * One message to the core: the caller writes the request's fields, CommandDispatcher.dispatch
 * answers into the same object, and the caller reads the reply's fields in order. Each field is
 * a tag byte, then its value big-endian (a string or a byte array as a 4-byte length and its
 * bytes). A read of another type than the next field, or past the last one, throws.
 */
public final class NativeBridge {
    private static final byte STRING = 1, BYTES = 2, LONG = 3, UINT = 4, BOOL = 5;
    /**
     * Indexed by tag; the eight entries cover every value of data[pos] & 7.
     */
    private static final String[] TYPES = {"?", "string", "bytes", "long", "uint", "bool", "?", "?"};

    private byte[] data;
    private int size;
    /**
     * Fields occupy data[0, size), and pos is the next unread byte; data is null after endMessage.
     */
    private int pos;

    public NativeBridge() {
        // Starts at 64 bytes, and ensure grows it as needed.
        data = new byte[64];
    }

    /** A message holding fields already encoded, e.g. a reply's. */
    public NativeBridge(byte[] encoded) {
        // The array is used as is, not copied, and reading starts at index 0.
        data = encoded;
        size = encoded.length;
    }

    public static void readString(int index, NativeString out) {
        // Reads the first field, a string, of the message StringFormat.load returns for index,
        // then ends that message.
        NativeBridge bridge = StringFormat.load(index);
        out.value = bridge.readString();
        bridge.endMessage();
    }

    public void writeString(String s) {
        // null is written as an empty string, and text is encoded as UTF-8.
        writeBlob(STRING, (s == null ? "" : s).getBytes(StandardCharsets.UTF_8));
    }

    public void writeBytes(byte[] b) {
        writeBlob(BYTES, b);
    }

    public void writeLong(long v) {
        write(LONG, v, 8);
    }

    void writeUInt(long v) {
        // Only the low 32 bits are written, e.g. 2^32 + 5 is stored as 5.
        write(UINT, v, 4);
    }

    public void writeBoolean(boolean v) {
        write(BOOL, v ? 1 : 0, 1);
    }

    public String readString() {
        return new String(readBlob(STRING), StandardCharsets.UTF_8);
    }

    public byte[] readBytes() {
        return readBlob(BYTES);
    }

    public long readLong() {
        return read(LONG, 8);
    }

    public long readUInt() {
        // Each byte is masked, so the result lies between 0 and 2^32 − 1 and is never negative.
        return read(UINT, 4);
    }

    public boolean readBool() {
        return read(BOOL, 1) != 0;
    }

    public void endMessage() {
        data = null;
    }

    /** The fields not read yet, encoded; the message is left empty for the reply. */
    byte[] take() {
        // Copies from the read cursor. If a 13-byte string field is the only field and nothing was
        // read, all 13 bytes come back. The array keeps its capacity for the reply.
        byte[] fields = Arrays.copyOfRange(data, pos, size);
        pos = size = 0;
        return fields;
    }

    /** Appends fields already encoded. */
    void put(byte[] encoded) {
        ensure(encoded.length);
        // ensure runs first, so the copy always fits.
        System.arraycopy(encoded, 0, data, size, encoded.length);
        size += encoded.length;
    }

    private void write(byte tag, long v, int length) {
        ensure(1 + length);
        data[size++] = tag;
        for (int i = length - 1; i >= 0; i--) {
            // Big-endian: writeUInt(258) stores tag 4, then the bytes 00 00 01 02.
            data[size++] = (byte) (v >>> (8 * i));
        }
    }

    private void writeBlob(byte tag, byte[] b) {
        write(tag, b.length, 4);
        put(b);
    }

    private long read(byte tag, int length) {
        if (data == null) {
            throw new IllegalStateException("message already ended");
        }
        if (pos >= size) {
            throw new IllegalStateException("no field left, expected " + TYPES[tag]);
        }
        if (data[pos] != tag) {
            // The & 7 keeps a corrupt tag byte within the bounds of TYPES.
            throw new IllegalStateException("expected " + TYPES[tag] + ", found " + TYPES[data[pos] & 7]);
        }
        // pos does not move until every check has passed, so a read that fails here leaves the
        // cursor where it was.
        if (pos + 1 + length > size) {
            throw new IllegalStateException("truncated " + TYPES[tag]);
        }
        pos++;
        long v = 0;
        for (int i = 0; i < length; i++) {
            // The mask stops a byte of 0x80 or more from sign-extending into v.
            v = v << 8 | (data[pos++] & 0xFF);
        }
        return v;
    }

    private byte[] readBlob(byte tag) {
        int length = (int) read(tag, 4);
        // The length was read unsigned and then cast to int. A value of 2^31 or more turns
        // negative and is rejected.
        if (length < 0 || pos + length > size) {
            throw new IllegalStateException("truncated " + TYPES[tag]);
        }
        pos += length;
        return Arrays.copyOfRange(data, pos - length, pos);
    }

    private void ensure(int more) {
        if (data == null) {
            throw new IllegalStateException("message already ended");
        }
        if (size + more > data.length) {
            // Doubles the array, or grows it to exactly the size needed when that is larger.
            // Example: at size 60 of 64, a 100-byte blob first grows data to 128 for its header,
            // then to 256 for its bytes.
            data = Arrays.copyOf(data, Math.max(2 * data.length, size + more));
        }
    }
}
