/*
 * A Parcelable with no fields. writeToParcel writes nothing and the creator returns a fresh
 * instance, so a parcel round trip always yields an equivalent empty object.
 */
package app.device;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Processing settings of a parser; it carries none yet.
 */
public class Processor implements Parcelable {
    public static final Creator<Processor> CREATOR = new Creator<Processor>() {
        @Override
        public Processor createFromParcel(Parcel in) {
            return new Processor();
        }

        @Override
        public Processor[] newArray(int size) {
            return new Processor[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
