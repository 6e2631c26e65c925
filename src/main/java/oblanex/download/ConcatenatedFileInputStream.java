/*
 * Reads a sequence of files as one stream. The constructor opens the first file, and each time a
 * read reaches the end of the current file, that file is closed and the next one is opened. A null
 * currentStream means every file has been used or the stream is closed, and from then on every
 * read returns -1.
 */
package oblanex.download;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

public final class ConcatenatedFileInputStream extends InputStream {
    public final Enumeration<File> files;
    @Nullable
    public FileInputStream currentStream;

    public ConcatenatedFileInputStream(Enumeration<File> files) throws IOException {
        this.files = files;
        // Opens the first file right away, so a missing file makes construction fail with an
        // IOException.
        openNextFile();
    }

    public final void openNextFile() throws IOException {
        InputStream inputStream = this.currentStream;
        if (inputStream != null) {
            // Closes the finished file before moving on, so at most one file is open at a time.
            inputStream.close();
        }
        if (this.files.hasMoreElements()) {
            this.currentStream = new FileInputStream(this.files.nextElement());
        } else {
            this.currentStream = null;
        }
    }

    @Override
    public final void close() throws IOException {
        super.close();
        InputStream inputStream = this.currentStream;
        if (inputStream != null) {
            inputStream.close();
            this.currentStream = null;
        }
    }

    @Override
    public final int read() throws IOException {
        while (this.currentStream != null) {
            int read = this.currentStream.read();
            // The end of one file is not the end of the stream, so an empty file is simply
            // skipped.
            if (read == -1) {
                openNextFile();
            } else {
                return read;
            }
        }
        return -1;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        if (this.currentStream == null) {
            return -1;
        }
        // Throws NullPointerException for a null buffer, but only while a file is still open.
        buffer.getClass();
        if (offset < 0 || length < 0 || length > buffer.length - offset) {
            throw new IndexOutOfBoundsException();
        } else if (length == 0) {
            return 0;
        } else {
            do {
                // Returns as soon as one file yields bytes, so a single call never spans two files
                // and may return fewer than length bytes even when later files hold data.
                int read = this.currentStream.read(buffer, offset, length);
                if (read > 0) {
                    return read;
                }
                openNextFile();
            } while (this.currentStream != null);
            return -1;
        }
    }
}
