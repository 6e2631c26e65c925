/*
 * Parcelable pair of two strings, written and read back in first, then second order.
 */
package solve;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringPair implements Parcelable {
    /**
     * Parcelable unmarshalling finds the creator through this public static field named CREATOR.
     */
    public static final StringPairCreator CREATOR = new StringPairCreator();

    public final String first;

    public final String second;

    /**
     * Nulls are accepted here and written by writeToParcel, but both values must be non-null for a
     * round trip.
     */
    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.first);
        parcel.writeString(this.second);
    }

    public static final class StringPairCreator implements Parcelable.Creator<StringPair> {
        @Override
        public StringPair createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String first = parcel.readString();
            // A null first or second string read from the parcel fails here with checkNotNull,
            // before a pair is built.
            Intrinsics.checkNotNull(first);
            String second = parcel.readString();
            Intrinsics.checkNotNull(second);
            return new StringPair(first, second);
        }

        @Override
        public StringPair[] newArray(int i) {
            return new StringPair[i];
        }
    }
}
