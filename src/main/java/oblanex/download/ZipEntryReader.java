/*
 * Parses the local header of a ZIP entry from input that arrives in chunks. readEntry buffers the
 * 30-byte fixed part, reads the signature, sizes and lengths from it, and keeps buffering until
 * the name and extra field are in. buildEntry then wraps the header bytes in a ZipEntryData and
 * resets the state for the next entry. The intended order is to call readEntry until it stops
 * returning -1, then call buildEntry.
 */
package oblanex.download;

import androidx.annotation.Nullable;

import java.util.Arrays;

public final class ZipEntryReader {
    /**
     * Doubles in size when a header does not fit and never shrinks, even after buildEntry.
     */
    public byte[] buffer;
    public int bufferPos;
    public long compressedSize;
    public int compressionMethod;
    /**
     * Header length: 30 until the fixed part is parsed, then 30 plus the name and extra-field
     * lengths.
     */
    public int dataStart;
    public int fileNameLength;
    @Nullable
    public String fileName;
    /**
     * Set when the signature does not match; the size and name fields are then left unparsed and
     * dataStart stays 30.
     */
    public boolean hasError;
    /**
     * -1 means the fixed header of the current entry has not been parsed yet.
     */
    public long signature;

    public ZipEntryReader() {
        this.buffer = new byte[4096];
        this.bufferPos = 0;
        this.fileNameLength = -1;
        this.signature = -1L;
        this.hasError = false;
        this.dataStart = 30;
        this.compressedSize = -1L;
        this.compressionMethod = -1;
        this.fileName = null;
    }

    /**
     * Copies input until the buffer holds size bytes. It returns 0 if the buffer was already full
     * and -1 if it is still short. Otherwise it returns the bytes taken: with size=30, bufferPos=20
     * and 25 offered, it takes 10.
     */
    public final int fillBuffer(int size, byte[] input, int offset, int count) {
        if (this.bufferPos >= size) {
            return 0;
        }
        int min = Math.min(count, size - this.bufferPos);
        System.arraycopy(input, offset, this.buffer, this.bufferPos, min);
        this.bufferPos += min;
        return this.bufferPos < size ? -1 : min;
    }

    public final int readEntry(byte[] input, int offset, int count) {
        // Returns -1 while fewer than 30 bytes have arrived; every offered byte has been buffered
        // by then.
        int taken = fillBuffer(30, input, offset, count);
        if (taken == -1) {
            return -1;
        }
        if (this.signature == -1L) {
            // Builds an unsigned 32-bit little-endian value from two shorts; the mask stops it
            // turning negative in the long.
            this.signature = (AssetPackHelper.readUnsignedShort(this.buffer, 0) | (AssetPackHelper.readUnsignedShort(this.buffer, 2) << 16)) & 0xffffffffL;
            if (this.signature != 67324752L) {
                this.hasError = true;
            } else {
                this.hasError = false;
                // Offsets 18, 8, 26 and 28 hold the compressed size, the method, the name length
                // and the extra-field length.
                this.compressedSize = (AssetPackHelper.readUnsignedShort(this.buffer, 18) | (AssetPackHelper.readUnsignedShort(this.buffer, 20) << 16)) & 0xffffffffL;
                this.compressionMethod = AssetPackHelper.readUnsignedShort(this.buffer, 8);
                this.fileNameLength = AssetPackHelper.readUnsignedShort(this.buffer, 26);
                // Example: a name length of 10 and an extra length of 4 give a dataStart of 44.
                this.dataStart = AssetPackHelper.readUnsignedShort(this.buffer, 28) + (this.fileNameLength + 30);
                if (this.buffer.length < this.dataStart) {
                    int length = this.buffer.length;
                    // Doubles the buffer until the whole header fits.
                    do {
                        // Example: with a dataStart of 70000, 4096 doubles up to 131072.
                        length += length;
                    } while (length < this.dataStart);
                    this.buffer = Arrays.copyOf(this.buffer, length);
                }
            }
        }
        // Takes what the first fill left of this chunk. It returns 0 if the full header was
        // buffered on an earlier call.
        int takenRest = fillBuffer(this.dataStart, input, offset + taken, count - taken);
        if (takenRest == -1) {
            return -1;
        }
        // Counts only the bytes taken from this call's input, so a valid entry's data starts at
        // offset + consumed in this chunk.
        int consumed = taken + takenRest;
        if (!this.hasError && this.fileName == null) {
            // The name bytes are decoded with the platform's default charset.
            this.fileName = new String(this.buffer, 30, this.fileNameLength);
        }
        return consumed;
    }

    public final ZipEntryData buildEntry() {
        // When the header is still incomplete, it returns a partial entry flagged true with the
        // bytes so far and leaves all state intact, so reading can go on.
        if (this.bufferPos < this.dataStart) {
            return new ZipEntryData(this.fileName, this.compressedSize, this.compressionMethod, true,
                    this.hasError, Arrays.copyOf(this.buffer, this.bufferPos));
        }
        ZipEntryData zipEntryData = new ZipEntryData(this.fileName, this.compressedSize,
                this.compressionMethod, false, this.hasError, Arrays.copyOf(this.buffer, this.dataStart));
        // Resets to the constructor's values so that the next readEntry starts a new header, but
        // the buffer keeps its grown size.
        this.bufferPos = 0;
        this.fileNameLength = -1;
        this.signature = -1L;
        this.hasError = false;
        this.dataStart = 30;
        this.compressedSize = -1L;
        this.compressionMethod = -1;
        this.fileName = null;
        return zipEntryData;
    }
}
