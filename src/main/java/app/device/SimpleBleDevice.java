/*
 * Connects a device to the shared pipeline. startMeasure hands a_2.a.b a callback for the UUIDs
 * built from 0xFFB1 and 0xFFB2. Each data array that callback receives is decoded into samples for
 * processSamples, passed whole to the parser on channel 1, relayed to the listener and counted in
 * progress. The default parser is a PacketProtocol20 and the detector a QrsDetector built with
 * 200. Only progress, parser and encrypted go into a Parcel, and the detector is rebuilt on
 * restore.
 */
package app.device;

import android.os.Parcel;

import androidx.annotation.NonNull;

import app.api.callback.ConnectionListener;
import app.util.bytes.ByteUtils;
import app.util2.BleUuids;
import f.c.b.a.a_2;
import f.c.b.d.e_2;

public class SimpleBleDevice extends BaseDevice {
    /**
     * Rises by 0.05 for every data array, so 20 arrays reach 1.0. It is set to 0 only when c runs
     * with autoReset false.
     */
    public float progress;

    public static final Creator<SimpleBleDevice> CREATOR = new Creator<SimpleBleDevice>() {

        public SimpleBleDevice createFromParcel(Parcel parcel) {
            return new SimpleBleDevice(parcel);
        }

        public SimpleBleDevice[] newArray(int i) {
            return new SimpleBleDevice[i];
        }
    };

    @Override
    public void init(f.c.b.e.b bleDevice, String key, ConnectionListener connectionListener) {
    }

    @Override
    public void startMeasure(@NonNull final DataFrame state,  f.c.b.e.b bleDevice, final ConnectionListener connectionListener, boolean autoReset) {
        e_2 notifyCallback = new e_2() {
            @Override
            public void c() {
                if (!autoReset) {
                    SimpleBleDevice.this.progress = 0.0f;
                }
                connectionListener.onReady();
            }

            @Override
            public void a( byte[] data) {
                // Each byte pair becomes an unsigned sample through ByteUtils.bytesToUnsignedLE,
                // with no offset. An odd last byte is dropped.
                int[] samples = new int[(data.length / 2)];
                for (int i = 0; i < data.length / 2; i++) {
                    samples[i] = ByteUtils.bytesToUnsignedLE(data[(i * 2) + 0], data[(i * 2) + 1]);
                }
                processSamples(samples);
                parser.onPacket(state, data, 1, encrypted);
                connectionListener.onData(data);
                progress += 0.05f;
                connectionListener.onProgress(SimpleBleDevice.this.progress);
            }

            @Override
            public void b( f.c.b.f.a bleException) {
                connectionListener.onFailure(bleException);
            }
        };
        a_2.a.b(bleDevice, BleUuids.fromShort(0xFFB1).toString(), BleUuids.fromShort(0xFFB2).toString(), notifyCallback);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getMaxLength() {
        return 840;
    }

    @Override
    public int getPacketSize() {
        return 200;
    }

    @Override
    public String getName() {
        return "SimpleBLE";
    }

    @Override
    public int getType() {
        return 1;
    }

    public SimpleBleDevice() {
        this.parser = new PacketProtocol20();
        this.detector = new QrsDetector(200);
    }

    /**
     * Reads progress, parser and encrypted in the order writeToParcel writes them.
     */
    public SimpleBleDevice(Parcel parcel) {
        this.progress = parcel.readFloat();
        this.parser = (BlockInterface) parcel.readParcelable(BlockInterface.class.getClassLoader());
        this.encrypted = parcel.readByte() != 0;
        this.detector = new QrsDetector(200);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeFloat(this.progress);
        parcel.writeParcelable(this.parser, i);
        parcel.writeByte(this.encrypted ? (byte) 1 : (byte) 0);
    }
}
