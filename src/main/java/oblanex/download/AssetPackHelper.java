/*
 * Static helpers hash files, check pack state transitions and read the little-endian shorts that
 * ZipEntryReader parses. Instances also serve as callbacks, each behaving by its mode. a() returns
 * an object chosen by mode, a(IBinder) turns a binder into the service interface, and onFailure
 * logs failed syncs.
 */
package oblanex.download;

import android.os.IBinder;
import android.os.IInterface;
import android.util.Base64;

import com.google.android.play.core.assetpacks.bp;
import com.google.android.play.core.assetpacks.cb;
import com.google.android.play.core.assetpacks.p;
import com.google.android.play.core.assetpacks.v;
import com.google.android.play.core.internal.am;
import com.google.android.play.core.internal.cj;
import com.google.android.play.core.internal.co;
import com.google.android.play.core.internal.s;
import com.google.android.play.core.internal.t;
import com.google.android.play.core.tasks.OnFailureListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.List;

/**
 * Holds one int mode; a() branches on it, and every mode other than 6, 7 and 8 yields a
 * single-thread executor with the default thread policy.
 */
public final class AssetPackHelper implements HelperCallbacks, co<Object>, am<t>, OnFailureListener {
    public static com.google.android.play.core.assetpacks.a sharedState;
    /**
     * All five preset modes fall into a()'s default branch; no preset instance uses modes 6 to 8.
     */
    public static final AssetPackHelper MODE_ONE = new AssetPackHelper(1);
    public static final AssetPackHelper MODE_TWO = new AssetPackHelper(2);
    public static final AssetPackHelper MODE_THREE = new AssetPackHelper(3);
    public static final AssetPackHelper MODE_FOUR = new AssetPackHelper(4);
    public static final AssetPackHelper MODE_FIVE = new AssetPackHelper(5);

    public final int mode;

    public AssetPackHelper(int mode) {
        this.mode = mode;
    }

    /**
     * Hashes the files in list order as one continuous byte stream with no marker between files,
     * so [ab],[c] hashes the same as [a],[bc]. Elements must be File objects. An empty list gives
     * the digest of no input.
     */
    public static String digestFiles(List list) throws IOException, NoSuchAlgorithmException {
        // Throws NoSuchAlgorithmException if no installed provider recognises this algorithm name.
        MessageDigest messageDigest = MessageDigest.getInstance("SHA256");
        byte[] buffer = new byte[8192];
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            InputStream fileInputStream = new FileInputStream((File) iterator.next());
            try {
                int read;
                // Loops until read returns -1; a read of 0 adds nothing and simply repeats.
                do {
                    read = fileInputStream.read(buffer);
                    if (read > 0) {
                        messageDigest.update(buffer, 0, read);
                    }
                } while (read != -1);
            } catch (Throwable thrown) {
                // The original error is rethrown after the close attempt. A close failure is
                // passed to cj.a with it and does not replace it.
                try {
                    fileInputStream.close();
                } catch (Throwable closeError) {
                    cj.a(thrown, closeError);
                }
                throw thrown;
            }
            // On the normal path the file is closed only after it has been read to the end.
            fileInputStream.close();
        }
        // a single line with no trailing '='
        return Base64.encodeToString(messageDigest.digest(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /**
     * Returns true when moving from oldState to newState is rejected. States 4 and 5 may only stay
     * as they are, 6 may only go to 6 or 5, 3 may not go to 1, 2, 7 or 8, and 2 may not go to 1 or
     * 8.
     */
    public static boolean isStateChangeInvalid(int oldState, int newState) {
        if (oldState == 5 && newState != 5) {
            return true;
        }
        if (oldState == 6 && !(newState == 6 || newState == 5)) {
            return true;
        }
        if (oldState == 4 && newState != 4) {
            return true;
        }
        if (oldState == 3 && (newState == 2 || newState == 7 || newState == 1 || newState == 8)) {
            return true;
        }
        // Any other pair is allowed; for example, 1 to 8 and 7 to 3 both return false.
        return oldState == 2 ? newState == 1 || newState == 8 : false;
    }

    /**
     * Little-endian 16-bit value, so bytes {0x34, 0x12} give 0x1234. Needs offset + 1 <
     * bytes.length.
     */
    public static int readUnsignedShort(byte[] bytes, int offset) {
        return (bytes[offset] & 255) | ((bytes[offset + 1] & 255) << 8);
    }

    public static boolean isPendingState(int state) {
        return state == 2 || state == 7 || state == 3;
    }

    @Override
    public Object a() {
        switch (this.mode) {
            case 6:
                return cb.b();
            case 7:
                return bp.b();
            case 8:
                return p.b();
            default:
                return v.b();
        }
    }

    @Override
    public int passThrough(int i) {
        return i;
    }

    @Override
    public t a(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
        if (queryLocalInterface instanceof t) {
            return (t) queryLocalInterface;
        }
        return s.b(binder);
    }

    @Override
    public void onFailure(Exception exception) {
        String message = String.format("Could not sync active asset packs. %s", exception);
        AssetPackLog.LOGGER.e(message);
    }
}
