package app.typeface;

import fontcontract.FontFile;

/**
 * Supplies weight and italic straight from FontFile fields for scoring in findBestFont.
 */
public final class FontAccessorImpl implements TypefaceCompatBaseImpl.FontAccessor<FontFile> {
    @Override // app.typeface.TypefaceCompatBaseImpl.FontAccessor
    public final int getWeight(FontFile fontFile) {
        return fontFile.weight;
    }

    @Override // app.typeface.TypefaceCompatBaseImpl.FontAccessor
    public final boolean isItalic(FontFile fontFile) {
        return fontFile.italic;
    }
}
