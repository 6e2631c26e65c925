package solve;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * There is no equals override, so two instances with equal contents are still unequal.
 */
public final class UrlData implements Parcelable {
    public static final UrlDataCreator CREATOR = new UrlDataCreator();

    public final byte[] data;

    public final String url;

    public final long startTime;

    public final long endTime;

    public UrlData(byte[] data, String url, long startTime, long endTime) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(url, "url");
        // The array is kept as given, not copied, so later writes to it by the caller show through
        // here.
        this.data = data;
        this.url = url;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The order data, url, startTime, endTime must match createFromParcel exactly; reading a
        // null array or url there throws.
        parcel.writeByteArray(this.data);
        parcel.writeString(this.url);
        parcel.writeLong(this.startTime);
        parcel.writeLong(this.endTime);
    }

    public static final class UrlDataCreator implements Parcelable.Creator<UrlData> {
        @Override
        public UrlData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            byte[] createByteArray = parcel.createByteArray();
            Intrinsics.checkNotNull(createByteArray);
            String readString = parcel.readString();
            Intrinsics.checkNotNull(readString);
            long readLong = parcel.readLong();
            long readLong2 = parcel.readLong();
            return new UrlData(createByteArray, readString, readLong, readLong2);
        }

        @Override
        public UrlData[] newArray(int i) {
            return new UrlData[i];
        }
    }
}
