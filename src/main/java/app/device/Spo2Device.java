/*
 * Connects the PacketParser stream parser to device data. startMeasure hands a_2.a.b a callback
 * for the UUIDs built from 0xFFB0 and 0xFFB2, and that callback passes every data array to the
 * parser on channel 0 with the encrypted flag before relaying it to the listener. Failure and
 * readiness go straight to the listener. Only parser and encrypted are parceled, with parser
 * first.
 */
package app.device;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.api.callback.ConnectionListener;
import app.util2.BleUuids;
import f.c.b.a.a_2;
import f.c.b.d.e_2;

public class Spo2Device extends BaseDevice {

    public static final Parcelable.Creator<Spo2Device> CREATOR = new Parcelable.Creator() {
        @Override
        public Spo2Device createFromParcel(Parcel parcel) {
            return new Spo2Device(parcel);
        }

        @Override
        public Spo2Device[] newArray(int i) {
            return new Spo2Device[i];
        }
    };

    @Override
    public void init(f.c.b.e.b bleDevice, String key, ConnectionListener connectionListener) {
    }

    @Override
    public void startMeasure(@NonNull final DataFrame state,  f.c.b.e.b bleDevice, final ConnectionListener connectionListener, boolean autoReset) {
        a_2.a.b(bleDevice, BleUuids.fromShort(0xFFB0).toString(), BleUuids.fromShort(0xFFB2).toString(),
            new e_2() {
                @Override
                public void a(final byte[] data) {
                    // PacketParser.onPacket does not read the channel, but a parser restored from
                    // a Parcel may be any BlockInterface.
                    Spo2Device.this.parser.onPacket(state, data, 0, Spo2Device.this.encrypted);
                    connectionListener.onData(data);
                }

                @Override
                public void b(f.c.b.f.a bleException) {
                    connectionListener.onFailure(bleException);
                }
                @Override
                public void c() {
                    connectionListener.onReady();
                }
            });
    }

    public Spo2Device() {
        this.parser = new PacketParser();
    }

    @Override
    public int getPacketSize() {
        return 50;
    }

    @Override
    public int getMaxLength() {
        return 100;
    }

    @Override
    public String getName() {
        return "MEDXING-SpO2";
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Restores parser and then encrypted, matching writeToParcel.
     */
    public Spo2Device(Parcel parcel) {
        this.parser = (BlockInterface) parcel.readParcelable(BlockInterface.class.getClassLoader());
        this.encrypted = parcel.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.parser, i);
        parcel.writeByte(this.encrypted ? (byte) 1 : (byte) 0);
    }
}
