/*
 * File helpers for font loading: reserving a unique temp file in the cache directory, copying a
 * raw resource or stream into it, memory-mapping a provider URI, and closing without errors.
 * createTempFontFile and writeStreamToFile are used together, with copyResourceToFile joining them
 * for resources. Failures come back as null or false rather than exceptions, except where noted.
 */
package app.typeface;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class TypefaceCompatUtil {
    /**
     * Null is ignored and an IOException from close is swallowed, so this can run in finally
     * blocks.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * A missing resource id makes openRawResource throw, and that exception propagates. The stream
     * is closed either way.
     */
    public static boolean copyResourceToFile(File file, Resources resources, int resId) {
        InputStream inputStream = null;
        try {
            inputStream = resources.openRawResource(resId);
            return writeStreamToFile(file, inputStream);
        } finally {
            closeQuietly(inputStream);
        }
    }

    /**
     * Names take the form ".font<pid>-<tid>-<n>" with n from 0 to 99. createNewFile returns false
     * when the name is taken, so the next n is tried. A null cache dir, or all 100 names taken or
     * failing, gives null.
     */
    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        String str = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
        for (int attempt = 0; attempt < 100; attempt++) {
            File file = new File(cacheDir, str + attempt);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    /**
     * Maps the whole file read-only from offset 0. Closing the stream and descriptor afterwards
     * does not invalidate the mapping, per FileChannel's contract. A null descriptor or any
     * IOException returns null.
     */
    public static MappedByteBuffer mapFontFile(Context context, Uri uri) {
        try {
            ParcelFileDescriptor openFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r", null);
            if (openFileDescriptor == null) {
                if (openFileDescriptor != null) {
                    openFileDescriptor.close();
                }
                return null;
            }
            try {
                FileInputStream fileInputStream = new FileInputStream(openFileDescriptor.getFileDescriptor());
                try {
                    FileChannel channel = fileInputStream.getChannel();
                    long size = channel.size();
                    MappedByteBuffer map = channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
                    fileInputStream.close();
                    openFileDescriptor.close();
                    return map;
                } catch (Throwable error) {
                    try {
                        fileInputStream.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                    throw error;
                }
            } catch (Throwable error) {
                try {
                    openFileDescriptor.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
                throw error;
            }
        } catch (IOException ignored) {
            return null;
        }
    }

    /**
     * Truncates the file rather than appending and copies in 1024-byte chunks. It returns true at
     * end of stream and false, with a log line, on any IOException. The input stream is left open
     * for the caller.
     */
    public static boolean writeStreamToFile(File file, InputStream inputStream) {
        FileOutputStream fileOutputStream = null;
        // Disk writes are permitted for this thread only during the copy; the previous policy is
        // restored in finally even on failure.
        StrictMode.ThreadPolicy allowThreadDiskWrites = StrictMode.allowThreadDiskWrites();
        try {
            fileOutputStream = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    return true;
                }
                fileOutputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
            return false;
        } finally {
            closeQuietly(fileOutputStream);
            StrictMode.setThreadPolicy(allowThreadDiskWrites);
        }
    }
}
