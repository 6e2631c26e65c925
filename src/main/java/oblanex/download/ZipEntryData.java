/*
 * Every field is final and set once by the constructor. The header array is stored as given, not
 * copied, so changes made to it elsewhere show through this object.
 */
package oblanex.download;

/**
 * One ZIP local file header as ZipEntryReader read it.
 */
public final class ZipEntryData {
    public final String fileName;
    public final long compressedSize;
    public final int compressionMethod;
    public final boolean partial;
    public final boolean hasError;
    public final byte[] header;

    public ZipEntryData(String fileName, long compressedSize, int compressionMethod, boolean partial, boolean hasError, byte[] header) {
        this.fileName = fileName;
        this.compressedSize = compressedSize;
        this.compressionMethod = compressionMethod;
        this.partial = partial;
        this.hasError = hasError;
        this.header = header;
    }
}
