/*
 * Parcelable record of raw image bytes, a source url, and long width and height.
 */
package solve;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class UrlData implements Parcelable {
    public static final UrlDataCreator CREATOR = new UrlDataCreator();

    /**
     * The array reference is stored as given, so later changes to that array show up in this
     * object.
     */
    public final byte[] data;

    public final String url;

    public final long width;

    public final long height;

    /**
     * data and url must be non-null; width and height are not range-checked.
     */
    public UrlData(byte[] data, String url, long width, long height) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(url, "url");
        this.data = data;
        this.url = url;
        this.width = width;
        this.height = height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The order data, url, width, height must match createFromParcel exactly; reading a
        // null array or url there throws.
        parcel.writeByteArray(this.data);
        parcel.writeString(this.url);
        parcel.writeLong(this.width);
        parcel.writeLong(this.height);
    }

    public static final class UrlDataCreator implements Parcelable.Creator<UrlData> {
        @Override
        public UrlData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // createByteArray reads back the length-prefixed array that writeByteArray wrote.
            byte[] data = parcel.createByteArray();
            Intrinsics.checkNotNull(data);
            String url = parcel.readString();
            Intrinsics.checkNotNull(url);
            // Both longs are read in the order they were written: width, then height.
            long width = parcel.readLong();
            long height = parcel.readLong();
            return new UrlData(data, url, width, height);
        }

        @Override
        public UrlData[] newArray(int i) {
            return new UrlData[i];
        }
    }
}
