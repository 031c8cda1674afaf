/*
 * Holds a major, minor and patch number and passes them between components as a Parcelable, in
 * that order.
 */
package app.device.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Version implements Parcelable {
    public static final Parcelable.Creator<Version> CREATOR =
            new Parcelable.Creator<Version>() {
                @Override
                public Version createFromParcel(Parcel source) {
                    return new Version(source);
                }

                @Override
                public Version[] newArray(int size) {
                    return new Version[size];
                }
            };
    public int major;
    public int minor;
    public int patch;

    /**
     * Leaves all three numbers at 0 for the caller to set.
     */
    public Version() {
    }

    public Version(Parcel in) {
        // Reads must follow writeToParcel's order of major, minor, patch, because a Parcel stores
        // values by position only.
        this.major = in.readInt();
        this.minor = in.readInt();
        this.patch = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.major);
        dest.writeInt(this.minor);
        dest.writeInt(this.patch);
    }
}
