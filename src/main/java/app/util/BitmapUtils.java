/*
 * Decodes an image from a content URI, downsampled so that large images come back near 1000 pixels
 * per side or more. It is then rotated upright by its EXIF orientation tag. The URI is opened
 * three times in order: a descriptor for bounds, a stream for pixels and a stream for EXIF, since
 * each read consumes its source. A failure while reading EXIF or rotating falls back to the
 * unrotated bitmap. A missing stream or an undecodable image gives null.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.FragmentActivity;

import app.camera.AppUtils;
import kotlin.jvm.internal.Intrinsics;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.InputStream;

public final class BitmapUtils {
    public static Bitmap loadOrientedBitmap(FragmentActivity activity, Uri uri) throws FileNotFoundException {
        // Read only the image bounds first to pick a sample size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        int sampleSize = 1;
        options.inJustDecodeBounds = true;
        ParcelFileDescriptor descriptor = activity.getContentResolver().openFileDescriptor(uri, "r");
        Integer orientation = null;
        Bitmap result = null;
        if (descriptor == null) {
            // With no descriptor, the bounds are unknown; BitmapFactory treats an inSampleSize of
            // 1 or less as 1, so the image decodes at full size.
            sampleSize = -1;
        } else {
            FileDescriptor fileDescriptor = descriptor.getFileDescriptor();
            Intrinsics.checkNotNullExpressionValue(fileDescriptor, "getFileDescriptor(...)");
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
            AppUtils.closeWithCause(descriptor, null);
            int outHeight = options.outHeight;
            int outWidth = options.outWidth;
            // The sample size doubles while both halved sides stay at least 1000 when divided by
            // it. For 4000x3000 the halves are 2000 and 1500: size 2 passes, then 1000 and 750
            // stop the loop, so sampleSize is 2 and the decode is 2000x1500.
            if (outHeight > 1000 || outWidth > 1000) {
                int halfHeight = outHeight / 2;
                int halfWidth = outWidth / 2;
                while (halfHeight / sampleSize >= 1000 && halfWidth / sampleSize >= 1000) {
                    sampleSize *= 2;
                }
            }
        }
        // A fresh stream is needed because the bounds pass already read the first source.
        InputStream stream = activity.getContentResolver().openInputStream(uri);
        if (stream != null) {
            Bitmap bitmap;
            try {
                BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                decodeOptions.inSampleSize = sampleSize;
                bitmap = BitmapFactory.decodeStream(stream, null, decodeOptions);
            } catch (Throwable e) {
                AppUtils.closeWithCause(stream, e);
                throw e;
            }
            AppUtils.closeWithCause(stream, null);
            if (bitmap != null) {
                try {
                    ExifInterface exif;
                    InputStream exifStream = activity.getContentResolver().openInputStream(uri);
                    if (exifStream == null) {
                        exif = null;
                    } else {
                        try {
                            exif = new ExifInterface(exifStream);
                        } catch (Throwable e) {
                            AppUtils.closeWithCause(exifStream, e);
                            throw e;
                        }
                        AppUtils.closeWithCause(exifStream, null);
                    }
                    int degrees = 0;
                    if (exif != null) {
                        orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                    }
                    int orientationValue;
                    if (orientation != null) {
                        orientationValue = orientation;
                    } else {
                        orientationValue = 0;
                    }
                    // EXIF orientation 3 means 180 degrees, 6 means 90 and 8 means 270; every
                    // other value, including mirrored ones, leaves 0.
                    if (orientationValue != 3) {
                        if (orientationValue != 6) {
                            if (orientationValue == 8) {
                                degrees = 270;
                            }
                        } else {
                            degrees = 90;
                        }
                    } else {
                        degrees = 180;
                    }
                    Matrix matrix = new Matrix();
                    // Orientation 0 (undefined) skips rotation entirely; other values rotate by
                    // the mapped degrees, which may be 0.
                    if (orientation == null || orientation.intValue() != 0) {
                        matrix.preRotate(degrees);
                    }
                    // Always produces a new Bitmap through the matrix with filtering on, even when
                    // the rotation is 0.
                    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                } catch (Exception e) {
                    e.printStackTrace();
                    result = bitmap;
                }
            }
        }
        return result;
    }
}
