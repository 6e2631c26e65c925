package app.typeface;

import androidx.core.provider.FontsContractCompat;

/**
 * Supplies weight and italic straight from the FontInfo getters for scoring in findBestFont.
 */
public final class FontAccessorImpl implements TypefaceCompatBaseImpl.FontAccessor<FontsContractCompat.FontInfo> {
    @Override // app.typeface.TypefaceCompatBaseImpl.FontAccessor
    public final int getWeight(FontsContractCompat.FontInfo fontFile) {
        return fontFile.getWeight();
    }

    @Override // app.typeface.TypefaceCompatBaseImpl.FontAccessor
    public final boolean isItalic(FontsContractCompat.FontInfo fontFile) {
        return fontFile.isItalic();
    }
}
