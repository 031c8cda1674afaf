/*
 * Holds a type byte, a flags byte, a float value and a payload, parcelled and unparcelled in that
 * order.
 */
package app.device.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Packet implements Parcelable {
    public static final Parcelable.Creator<Packet> CREATOR =
            new Parcelable.Creator<Packet>() {
                @Override
                public Packet createFromParcel(Parcel source) {
                    return new Packet(source);
                }

                @Override
                public Packet[] newArray(int size) {
                    return new Packet[size];
                }
            };
    public byte type;
    public byte flags;
    public float value;
    public byte[] payload;
    public Packet() {
    }

    public Packet(Parcel in) {
        this.type = in.readByte();
        this.flags = in.readByte();
        this.value = in.readFloat();
        // createByteArray pairs with writeByteArray and returns null when a null payload was
        // written, so payload can be null after unparcelling as well as on a new Packet().
        this.payload = in.createByteArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.type);
        dest.writeByte(this.flags);
        dest.writeFloat(this.value);
        dest.writeByteArray(this.payload);
    }
}
