/*
 * Base Typeface factory that stages font bytes in a temporary cache file and loads them with
 * Typeface.createFromFile. It also picks the closest FontInfo for a style by weight and slant,
 * through FontAccessorImpl. The temp file exists only for the length of one call and is deleted in
 * every outcome.
 */
package app.typeface;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.provider.FontsContractCompat;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

public class TypefaceCompatBaseImpl {

    /**
     * Gives findBestFont the weight and italic flag of any font record type.
     */
    public interface FontAccessor<T> {
        int getWeight(T font);

        boolean isItalic(T font);
    }

    public TypefaceCompatBaseImpl() {
        new ConcurrentHashMap<>();
    }

    public Typeface createFromFontFiles(Context context, FontsContractCompat.FontInfo[] fontFileArr, int style) {
        throw null;
    }

    public Typeface createFromFontInfo(Context context, FontResourcesParserCompat.FontFamilyFilesResourceEntry fontFamilyResult, Resources resources, int style) {
        throw null;
    }

    /**
     * Copies the stream into a fresh temp file, then loads it. A missing temp file, a failed copy
     * or a RuntimeException from loading all give null. The stream is not closed here.
     */
    public Typeface createFromInputStream(Context context, InputStream inputStream) {
        File createTempFontFile = TypefaceCompatUtil.createTempFontFile(context);
        if (createTempFontFile == null) {
            return null;
        }
        try {
            if (TypefaceCompatUtil.writeStreamToFile(createTempFontFile, inputStream)) {
                return Typeface.createFromFile(createTempFontFile.getPath());
            }
            return null;
        } catch (RuntimeException ignored) {
            return null;
        } finally {
            // The file is deleted even when a Typeface was created, after the load has already
            // happened.
            createTempFontFile.delete();
        }
    }

    /**
     * Same flow as createFromInputStream, with the bytes taken from a raw resource; path and style
     * are unused.
     */
    public Typeface createFromResourcesFontFile(Context context, Resources resources, int resId, String path, int style) {
        File createTempFontFile = TypefaceCompatUtil.createTempFontFile(context);
        if (createTempFontFile == null) {
            return null;
        }
        try {
            if (TypefaceCompatUtil.copyResourceToFile(createTempFontFile, resources, resId)) {
                return Typeface.createFromFile(createTempFontFile.getPath());
            }
            return null;
        } catch (RuntimeException ignored) {
            return null;
        } finally {
            createTempFontFile.delete();
        }
    }

    /**
     * Scores each candidate and keeps the lowest score; ties keep the earlier font because the
     * comparison is strict. For style 1 (bold, upright), a 400 upright font scores 600 and a 700
     * italic font scores 1, so the italic bold wins. An empty array returns null.
     */
    public FontsContractCompat.FontInfo findBestFont(int style, FontsContractCompat.FontInfo[] fontFileArr) {
        FontAccessorImpl fontAccessorImpl = new FontAccessorImpl();
        int weight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 2) != 0;
        FontsContractCompat.FontInfo fontFile = null;
        int bestScore = Integer.MAX_VALUE;
        for (FontsContractCompat.FontInfo candidate : fontFileArr) {
            // Weight distance counts double; a slant mismatch adds one.
            int score = (Math.abs(fontAccessorImpl.getWeight(candidate) - weight) * 2) + (fontAccessorImpl.isItalic(candidate) == italic ? 0 : 1);
            if (fontFile == null || bestScore > score) {
                fontFile = candidate;
                bestScore = score;
            }
        }
        return fontFile;
    }
}
