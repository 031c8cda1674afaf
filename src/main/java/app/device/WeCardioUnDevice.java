/*
 * Describes one BLE device type: identity and timing values, connection, session start and payload
 * assembly. connectTo writes a 16-byte block derived from the password and, once the write
 * succeeds, enables notifications that ForwardingCallback2 handles; start clears the per-session
 * decode fields and subscribes to the data characteristic through DataCallback. buildPayload packs
 * the frames stored for channel 1 into 24-byte slots and caches them in state.payload.
 * unpackSamples turns 20 packed entries into twelve samples. Parcelling keeps the parser, enabled
 * and mode, and the heart-rate meter is rebuilt empty.
 */
package app.device;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import app.api.listener.ConnectionListener;
import app.ble.callback.DataCallback2;
import app.ble.core.BleManager;
import app.ble.data.BleDevice;
import app.ble.exception.BleException;
import app.util.bytes.ByteUtils;

import support.common.app.base.helper.AnalyticsHelper;

import java.util.Arrays;
import java.util.List;

public class WeCardioUnDevice extends BaseDevice {
    public float scale;

    /**
     * Per-session decode fields, cleared by start before notifications are enabled.
     */
    public int[] lastSamples;
    public int sampleIndex;

    public int lastChannel = -1;

    public SparseArray<byte[]> pendingPackets = new SparseArray<>();

    @Override
    public byte[] buildPayload(DeviceState state) {
        if (state.payload == null) {
            List<byte[]> medium = state.frames.get(1);
            // With no channel-1 frames nothing is cached and null is returned, so a later call
            // tries again.
            if (medium == null) return null;
            // Each frame gets a 24-byte slot at index*24; three frames give 72 bytes, and a
            // shorter frame leaves the tail of its slot zero.
            byte[] result = new byte[medium.size() * 24];
            for (int index = 0; index < medium.size(); index ++) {
                byte[] raw = medium.get(index);
                System.arraycopy(raw, 0, result, index * 24, raw.length);
            }
            state.payload = result;
        }
        return state.payload;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public String getName() {
        return "WeCardio UN";
    }

    // index of the element holding the given bit position
    public static byte sampleToByte(int samplePos) {
        // Bit positions 0..7 map to element 0, 8..15 to 1, and 16 to 2.
        if (samplePos == 0) return 0;
        return (byte) (samplePos / 8);
    }

    @Override
    public int getSampleRate() {
        return 800;
    }

    @Override
    public int getWindowSize() {
        // Matches the window of the HeartRateMeter built in both constructors.
        return 320;
    }

    @Override
    public void connectTo(BleDevice device, String password, ConnectionListener listener) {
        AnalyticsHelper.prepare(null);
        // An empty or null password ends the call without writing or notifying the listener, after
        // AnalyticsHelper.prepare has already run.
        if (TextUtils.isEmpty(password)) return;

        // Of a password of 24 or more characters only characters 8..23 are sent; a shorter one is
        // sent whole.
        sendCommand(device, password.length() >= 24 ? password.substring(8, 24) : password, listener);
    }

    @Override
    public void start(@NonNull DeviceState state, BleDevice device, ConnectionListener listener, boolean status) {
        lastSamples = null;
        sampleIndex = 0;
        // Clearing before subscribing keeps packets of an earlier session out of the new one.
        pendingPackets.clear();
        lastChannel = -1;
        BleManager.instance.enableNotify(
                device,
                AnalyticsHelper.toUuid(0xFFB1).toString(),
                AnalyticsHelper.toUuid(0xFFB2).toString(),
                new DataCallback(this, status, listener, state)
        );
    }

    public final int[] unpackSamples(short[] packed) {
        byte[] lowNibbles = new byte[12];

        // Bits 4..15 are read most significant first: bit i is bit 7 - i%8 of element i/8, so bits
        // 4..7 come from element 0 and 8..15 from element 1; each entry of lowNibbles holds one
        // bit.
        for (int i = 4, j = 0; i <= 15; i++, j++) {
            byte idx = sampleToByte(i);
            byte sh = (byte) (i % 8);
            byte shifted = (byte) (packed[idx] >> (7 - sh));
            lowNibbles[j] = (byte) (shifted & 1);
        }

        int[] unpacked = new int[12];

        // each 24-bit group yields two samples: low part, shared high nibbles, low part
        int out = 0;
        // i takes 16, 40, ..., 136, six groups over elements 2..19, so packed needs at least 20
        // entries and yields 12 samples.
        for (int i = 16; i <= 159; i += 24) {
            short b1 = packed[sampleToByte(i)];
            byte b2 = (byte) ((packed[sampleToByte(i + 8)] >> 4) & 0x0F);
            byte b3 = (byte) (packed[sampleToByte(i + 8)] & 0x0F);
            // out++ on the left is evaluated before the right side, so out - 1 is the slot being
            // written and sample k takes bit k from the first loop as its bit 12.
            unpacked[out++] = b1 | ((b2 << 8) | (lowNibbles[out - 1] << 12));
            unpacked[out++] = packed[sampleToByte(i + 16)] | ((lowNibbles[out - 1] << 12) | (b3 << 8));
        }
        return unpacked;
    }

    public void sendCommand(BleDevice device, String password, ConnectionListener listener) {
        DataCallback2 callback2 = new DataCallback2() {

            @Override
            public void onWriteSuccess(int index, int param, byte[] raw) {
                BleManager.instance.enableNotify(
                        device,
                        ((AnalyticsHelper) null).toUuid(0xFFA1).toString(),
                        ((AnalyticsHelper) null).toUuid(0xFFA2).toString(),
                        new ForwardingCallback2(WeCardioUnDevice.this, listener)
                );
            }

            @Override
            public void onWriteFailure(BleException error) {
                listener.onFailure(error);
            }
        };

        // The password bytes are brought to exactly 16 bytes by ByteUtils.padOrTrim before the
        // write.
        byte[] padded = ByteUtils.padOrTrim(16, password.getBytes());
        BleManager.instance.write(
                device,
                ((AnalyticsHelper) null).toUuid(0xFFA1).toString(),
                ((AnalyticsHelper) null).toUuid(0xFFA2).toString(),
                padded,
                callback2
        );
    }

    @Override
    public void stop(BleDevice device) {
        super.stop(device);
        // The shared ConnectionManager is reset only when active, after the base class has stopped
        // the device.
        if (ConnectionManager.getInstance().active) {
            ConnectionManager.getInstance().reset();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final byte[] zeroBytes(int length) {
        byte[] bs = new byte[length];
        Arrays.fill(bs, (byte) 0);
        return bs;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // scale and the per-session fields are not written, so a restored device starts them at
        // their defaults.
        dest.writeParcelable(parser, flags);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeInt(mode);
    }

    public WeCardioUnDevice() {
        // A new device starts with a BatchDataHandler as parser and a 320-sample heart-rate meter.
        parser = new BatchDataHandler();
        buffer = new HeartRateMeter(320);
    }

    /**
     * Mirrors writeToParcel. The heart rate meter is not parcelled and is recreated empty.
     */
    public WeCardioUnDevice(Parcel in) {
        parser = in.readParcelable(FrameParser.class.getClassLoader());
        enabled = in.readByte() != 0;
        mode = in.readInt();
        buffer = new HeartRateMeter(320);
    }

    public static final Parcelable.Creator<WeCardioUnDevice> CREATOR = new Parcelable.Creator<WeCardioUnDevice>() {
        @Override
        public WeCardioUnDevice createFromParcel(Parcel in) {
            return new WeCardioUnDevice(in);
        }

        @Override
        public WeCardioUnDevice[] newArray(int size) {
            return new WeCardioUnDevice[size];
        }
    };
}
