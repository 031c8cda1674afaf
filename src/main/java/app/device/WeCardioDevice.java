/*
 * Runs a device that is set up with a key. init shortens a non-empty key, and sendAuth passes it
 * through ByteUtils.padOrTrim with 16 to a_2.a.c; that call's callback then registers a
 * ForwardingCallback. startMeasure clears samples, sampleCount, frameCache and lastSeq, then
 * registers a NotifyDataCallback that receives this device and the frame state. decodeFrame
 * unpacks twelve 12-bit values, each with a flag bit, from a bit-packed frame. Only parser,
 * encrypted and mode are parceled, and the detector is rebuilt with 250.
 */
package app.device;

import android.os.Parcel;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import app.api.callback.ConnectionListener;
import app.util.bytes.ByteUtils;
import app.util2.BleUuids;
import d.a.a.b.g.h_2;
import f.c.b.a.a_2;
import f.c.b.d.k_2;

import java.util.Arrays;
import java.util.List;

public class WeCardioDevice extends BaseDevice {

    /**
     * Set to -1 again at every startMeasure.
     */
    public int lastSeq = -1;
    public SparseArray<byte[]> frameCache = new SparseArray();

    public static final Creator<WeCardioDevice> CREATOR = new Creator<WeCardioDevice>() {

        public WeCardioDevice createFromParcel(Parcel parcel) {
            return new WeCardioDevice(parcel);
        }

        public WeCardioDevice[] newArray(int i) {
            return new WeCardioDevice[i];
        }
    };

    public int[] samples;
    public int sampleCount;
    public float progress;

    @Override
    public byte[] assembleFrames(DataFrame state) {
        if (state.payload != null) {
            return state.payload;
        } else {
            List<byte[]> slices = state.frames.get(1);
            if (slices == null) {
                return null;
            }
            byte[] payload = new byte[(slices.size() * 24)];
            for (int i = 0; i < slices.size(); i++) {
                System.arraycopy(slices.get(i), 0, payload, i * 24, slices.get(i).length);
            }
            state.payload = payload;
            return state.payload;
        }
    }

    /**
     * Returns the byte index that holds bit i, which is i / 8; bit 19 is in byte 2.
     */
    public static byte indexToByte(int i) {
        byte ret = 0;
        if (i == 0) {
            return ret;
        }
            return (byte) (i / 8);
    }

    @Override
    public void init(f.c.b.e.b bleDevice, String key, ConnectionListener connectionListener) {
        h_2.a0(null);
        if (!TextUtils.isEmpty(key)) {
            // Of 24 or more characters the key is characters 8 through 23; a shorter one is sent whole.
            sendAuth(bleDevice, key.length() >= 24 ? key.substring(8, 24) : key, connectionListener);
        }
    }

    @Override
    public void onDisconnect(f.c.b.e.b bleDevice) {
        super.onDisconnect(bleDevice);
        // The shared session is reset only while it is marked active.
        if (SessionHolder.getInstance().active) {
            SessionHolder.getInstance().reset();
        }
    }

    @Override
    public void startMeasure(@NonNull final DataFrame state,  f.c.b.e.b bleDevice, final ConnectionListener connectionListener, boolean autoReset) {
        this.samples = null;
        this.sampleCount = 0;
        frameCache.clear();
        this.lastSeq = -1;
        a_2.a.b(bleDevice, BleUuids.fromShort(0xFFB1).toString(), BleUuids.fromShort(0xFFB2).toString(),
                new NotifyDataCallback(this, autoReset, connectionListener, state));
    }

    /**
     * Expects at least 20 elements, each holding one byte. Bits are counted from the high bit of
     * byte 0, and bits 4 to 15 give one flag per result.
     */
    public final int[] decodeFrame(short[] bytes) {
        int[] result = new int[12];

        byte[] flags = new byte[12];

        for (int i = 4, j = 0; j <= 11; i++, j++) {
            flags[j] = (byte) ((bytes[indexToByte(i)] >> (7 - (i % 8))) & 1);
        }

        // Each pair of 12-bit values spans three bytes, 8 bits apart
        for (int frameIdx = 16, i = 0; frameIdx <= 159; frameIdx += 8) {
            short word1 = bytes[indexToByte(frameIdx)];
            short word2 = (short) ((bytes[indexToByte(frameIdx += 8)] >> 4) & 15);
            short word3 = (short) (bytes[indexToByte(frameIdx)] & 15);

            // For example, bytes 2, 3 and 4 = 0x34, 0xA5 and 0x7C with flags 1 and 0 give 0x1A34
            // and 0x057C. frameIdx steps by 24 per pass, so six passes cover bits 16 to 159.
            result[i] = (word1) | (word2 << 8) | (flags[i] << 12);
            i++;
            frameIdx += 8;
            result[i] = (bytes[indexToByte(frameIdx)]) | (word3 << 8) | (flags[i] << 12);
            i++;
        }
        return result;
    }

    public WeCardioDevice() {
        this.parser = new SignalProcessor();
        this.detector = new QrsDetector(250);
    }

    public WeCardioDevice(Parcel parcel) {
        this.parser = (BlockInterface) parcel.readParcelable(BlockInterface.class.getClassLoader());
        this.encrypted = parcel.readByte() != 0;
        this.mode = parcel.readInt();
        this.detector = new QrsDetector(250);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getMaxLength() {
        return 800;
    }

    @Override
    public int getPacketSize() {
        return 250;
    }

    @Override
    public String getName() {
        return "WeCardio TW";
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.parser, i);
        parcel.writeByte(this.encrypted ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.mode);
    }

    /**
     * Returns a zero-filled array of the given length.
     */
    public final byte[] newZeroBytes(int length) {
        byte[] bytes = new byte[length];
        Arrays.fill(bytes, (byte) 0);
        return bytes;
    }

    public void sendAuth(final f.c.b.e.b bleDevice, final String key, final ConnectionListener connectionListener) {

        // When b runs, the same UUID pair is handed to a_2.a.b with a ForwardingCallback; failures
        // go to the listener.
        final k_2 newDataCallback = new k_2() {
            @Override
            public void b(int current, int total, byte[] data) {
                a_2.a.b(bleDevice, BleUuids.fromShort(0xFFA1).toString(), BleUuids.fromShort(0xFFA2).toString(), new ForwardingCallback(WeCardioDevice.this, connectionListener));
            }

            @Override
            public void a(f.c.b.f.a bleException) {
                connectionListener.onFailure(bleException);
            }
        };


        a_2.a.c(bleDevice, BleUuids.fromShort(0xFFA1).toString(), BleUuids.fromShort(0xFFA2).toString(), ByteUtils.padOrTrim(16, key.getBytes()), newDataCallback);
    }
}
