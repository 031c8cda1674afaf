/*
 * Describes a device that uses BatchDataHandler as its parser, builds no heart-rate meter, and
 * reports a sample rate and packet size of zero. Parser, threshold flag and threshold are parceled
 * in the order the Parcel constructor reads them.
 */
package app.device;

import android.os.Parcel;

public class PassiveDevice extends BaseDevice {
    public PassiveDevice() {
        parser = new BatchDataHandler();
    }

    @Override
    public int getDeviceType() {
        return 1;
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public int getSampleRate() {
        return 0;
    }

    @Override
    public int getPacketSize() {
        return 0;
    }

    /**
     * As in the default constructor, heartRateMeter is left unset.
     */
    public PassiveDevice(Parcel in) {
        parser = in.readParcelable(FrameParser.class.getClassLoader());
        useThreshold = in.readByte() != 0;
        threshold = in.readInt();
    }

    public static final Creator<PassiveDevice> CREATOR = new Creator<PassiveDevice>() {
        @Override
        public PassiveDevice createFromParcel(Parcel in) {
            return new PassiveDevice(in);
        }

        @Override
        public PassiveDevice[] newArray(int size) {
            return new PassiveDevice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(parser, flags);
        dest.writeByte((byte) (useThreshold ? 1 : 0));
        dest.writeInt(threshold);
    }
}
