/*
 * Builds Typefaces on API 29 and later with the public Font, FontFamily and CustomFallbackBuilder
 * classes instead of temp files. Resource entries and provider FontInfo records are each turned
 * into Font objects and collected into one family. The requested style picks the weight and slant.
 * The input stream path and findBestFont throw here, so callers must not route to them on this
 * implementation.
 */
package app.typeface;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.provider.FontsContractCompat;

import java.io.IOException;
import java.io.InputStream;

public final class TypefaceCompatApi29Impl extends TypefaceCompatBaseImpl {
    @Override // app.typeface.TypefaceCompatBaseImpl
    public final Typeface createFromFontInfo(Context context, FontResourcesParserCompat.FontFamilyFilesResourceEntry fontFamilyResult, Resources resources, int style) {
        Font build;
        try {
            FontResourcesParserCompat.FontFileResourceEntry[] fontInfoArr = fontFamilyResult.getEntries();
            int length = fontInfoArr.length;
            FontFamily.Builder builder = null;
            for (int index = 0; index < length; index++) {
                FontResourcesParserCompat.FontFileResourceEntry fontInfo = fontInfoArr[index];
                try {
                    // Weight, italic flag, TTC index and variation settings come straight from the
                    // parsed XML entry; italic maps to slant 1 and upright to 0.
                    build = new Font.Builder(resources, fontInfo.getResourceId()).setWeight(fontInfo.getWeight()).setSlant(fontInfo.isItalic() ? 1 : 0).setTtcIndex(fontInfo.getTtcIndex()).setFontVariationSettings(fontInfo.getVariationSettings()).build();
                    if (builder == null) {
                        builder = new FontFamily.Builder(build);
                    } else {
                        builder.addFont(build);
                    }
                } catch (IOException ignored) {
                }
            }
            // An empty entry list, or one where every font failed, leaves no builder, and
            // FontFamily.Builder cannot be created without a font.
            if (builder == null) {
                return null;
            }
            // Style bit 1 selects weight 700 and bit 2 selects slant 1. For example style 3 asks
            // for bold italic, style 0 for weight 400 upright.
            return new Typeface.CustomFallbackBuilder(builder.build()).setStyle(new FontStyle((style & 1) != 0 ? 700 : 400, (style & 2) != 0 ? 1 : 0)).build();
        } catch (Exception ignored) {
            return null;
        }
    }

    @Override // app.typeface.TypefaceCompatBaseImpl
    public final Typeface createFromFontFiles(Context context, FontsContractCompat.FontInfo[] fontFileArr, int style) {
        Font build;
        ContentResolver contentResolver = context.getContentResolver();
        try {
            int length = fontFileArr.length;
            FontFamily.Builder builder = null;
            for (int index = 0; index < length; index++) {
                FontsContractCompat.FontInfo fontFile = fontFileArr[index];
                try {
                    ParcelFileDescriptor openFileDescriptor = contentResolver.openFileDescriptor(fontFile.getUri(), "r", null);
                    // A provider that yields no descriptor just drops that font; the loop moves on
                    // to the next.
                    if (openFileDescriptor == null) {
                        continue;
                    }
                    try {
                        // Variation settings are not applied here, unlike the resource path.
                        build = new Font.Builder(openFileDescriptor).setWeight(fontFile.getWeight()).setSlant(fontFile.isItalic() ? 1 : 0).setTtcIndex(fontFile.getTtcIndex()).build();
                        if (builder == null) {
                            builder = new FontFamily.Builder(build);
                        } else {
                            builder.addFont(build);
                        }
                    } finally {
                        try {
                            // The descriptor is closed in finally whether or not the Font built,
                            // so no descriptor outlives its loop pass.
                            openFileDescriptor.close();
                        } catch (IOException ignored) {
                        }
                    }
                } catch (IOException ignored) {
                }
            }
            if (builder == null) {
                return null;
            }
            // Same style mapping as the resource path: bit 1 gives 700, otherwise 400; bit 2 gives
            // slant 1.
            return new Typeface.CustomFallbackBuilder(builder.build()).setStyle(new FontStyle((style & 1) != 0 ? 700 : 400, (style & 2) != 0 ? 1 : 0)).build();
        } catch (Exception ignored) {
            return null;
        }
    }

    @Override // app.typeface.TypefaceCompatBaseImpl
    public final Typeface createFromInputStream(Context context, InputStream inputStream) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override // app.typeface.TypefaceCompatBaseImpl
    public final Typeface createFromResourcesFontFile(Context context, Resources resources, int resId, String path, int style) {
        try {
            Font build = new Font.Builder(resources, resId).build();
            return new Typeface.CustomFallbackBuilder(new FontFamily.Builder(build).build()).setStyle(build.getStyle()).build();
        } catch (Exception ignored) {
            return null;
        }
    }

    @Override // app.typeface.TypefaceCompatBaseImpl
    public final FontsContractCompat.FontInfo findBestFont(int style, FontsContractCompat.FontInfo[] fontFileArr) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }
}
