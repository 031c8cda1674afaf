/*
 * Runs a two-step BLE session. startMeasure subscribes to notifications, and after that succeeds
 * it writes a 20-byte start command built from two fixed bytes; WeCardioCallback then sets mode to
 * 1. Every notified packet goes to the parser with the current mode and a threshold-based stop
 * flag. In modes 1 and 2, the 18 bytes after a 2-byte prefix are decoded into 24-bit values, and
 * their first row goes to handleSamples. Mode, progress, parser, stop flag and threshold travel
 * through the Parcel.
 */
package app.device;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import common.ble.uuid.AnalyticsHelper;
import app.measure.callback.ConnectionListener;
import app.ble.callback.DataCallback;
import app.ble.core.BleManager;
import app.ble.data.BleDevice;
import app.ble.exception.BleException;
import app.util.bytes.ByteUtils;

public class WeCardioDevice2 extends BaseDevice {

    public static final Parcelable.Creator<WeCardioDevice2> CREATOR = new Parcelable.Creator<WeCardioDevice2>() {
        @Override
        public WeCardioDevice2 createFromParcel(Parcel in) {
            return new WeCardioDevice2(in);
        }

        @Override
        public WeCardioDevice2[] newArray(int size) {
            return new WeCardioDevice2[size];
        }
    };

    @Override
    public void init(BleDevice bleDevice, String address, ConnectionListener callback) {

    }

    /**
     * Starts at 0 in a new instance, so packets that arrive before the start write succeeds are
     * parsed but not counted or decoded.
     */
    public int mode;
    public final byte[] magicBytes = new byte[]{(byte) 0xBB, (byte) 0xBB};
    /**
     * Grows by 0.01875 per packet in mode 1, so 100 packets add 1.875, and it is compared with
     * threshold to build the stop flag.
     */
    public float progress;

    /**
     * Parcel order must match writeToParcel exactly: mode, progress, parser, stop flag, threshold.
     * The heart rate meter is rebuilt and is not restored.
     */
    public WeCardioDevice2(Parcel in) {
        mode = in.readInt();
        progress = in.readFloat();
        parser = in.readParcelable(FrameParser.class.getClassLoader());
        stopAtThreshold = in.readByte() != 0;
        threshold = in.readInt();

        heartRateMeter = new HeartRateMeter(160);
    }

    @Override
    public boolean requiresAuth() {
        return false;
    }

    @Override
    public int getType() {
        return 3;
    }

    public WeCardioDevice2() {
        this.parser = new EcgChannel();
        this.heartRateMeter = new HeartRateMeter(160);
    }

    @Override
    public String getName() {
        return "WeCardio PLUS";
    }

    @Override
    public void startMeasure(@NonNull DeviceState state, BleDevice bleDevice, ConnectionListener listener, boolean autoReset) {
        BleManager.instance.notify(bleDevice, AnalyticsHelper.uuidOf(0xFFB1).toString(), AnalyticsHelper.uuidOf(0xFFB2).toString(), new DataCallback() {
            @Override
            public void onNotifySuccess() {
                // With autoReset, progress carries over from the previous run. Otherwise it
                // restarts at zero before the start command is written.
                if (!autoReset) {
                    progress = 0;
                }
                // Once notifications are on, send the start command
                BleManager.instance.write(bleDevice, AnalyticsHelper.uuidOf(0xFFF0).toString(), AnalyticsHelper.uuidOf(0xFFF1).toString(), ByteUtils.padOrTrim(20, magicBytes), new WeCardioCallback(WeCardioDevice2.this, listener));
            }

            @Override
            public void onCharacteristicChanged(byte[] value) {
                if (mode == 1) {
                    progress += 0.01875F;
                    listener.onProgress(progress);
                }
                // The stop flag is true only when stopAtThreshold is set and progress exceeds
                // threshold. With threshold 1 in mode 1, that first happens on packet 54 (54 ×
                // 0.01875 = 1.0125).
                parser.onPacket(state, value, mode, progress > threshold && stopAtThreshold);
                int[][] splitData = null;
                if (mode == 1) {
                    // Bytes 2 to 19 are copied, so any packet decoded in mode 1 or 2 must be at
                    // least 20 bytes, or arraycopy throws.
                    byte[] trimmed = new byte[18];
                    System.arraycopy(value, 2, trimmed, 0, trimmed.length);

                    // In mode 1 the 18 bytes form three 6-byte groups at offsets 0, 6 and 12. Each
                    // group holds two 24-bit values: the first goes to row 0 and the second to row
                    // 1.
                    splitData = new int[2][3];
                    for (int i = 0; i < 3; i++) {
                        byte[] lowArray = new byte[3];
                        byte[] highArray = new byte[3];
                        lowArray[0] = trimmed[i * 6];
                        lowArray[1] = trimmed[i * 6 + 1];
                        lowArray[2] = trimmed[i * 6 + 2];
                        highArray[0] = trimmed[i * 6 + 3];
                        highArray[1] = trimmed[i * 6 + 4];
                        highArray[2] = trimmed[i * 6 + 5];

                        // Each pair of 3-byte runs becomes two values, one per row at column i.
                        splitData[0][i] = ByteUtils.bytesToUnsigned24BE(lowArray[0], lowArray[1], lowArray[2]);
                        splitData[1][i] = ByteUtils.bytesToUnsigned24BE(highArray[0], highArray[1], highArray[2]);
                    }
                } else if (mode == 2) {
                    byte[] trimmed = new byte[18];
                    System.arraycopy(value, 2, trimmed, 0, trimmed.length);

                    // In mode 2 the same 18 bytes are read as six consecutive 24-bit values, with
                    // value i starting at offset i*3.
                    splitData = new int[1][6];
                    for (int i = 0; i < 6; i++) {
                        byte[] updateValue = new byte[3];
                        updateValue[0] = trimmed[i * 3];
                        updateValue[1] = trimmed[i * 3 + 1];
                        updateValue[2] = trimmed[i * 3 + 2];

                        splitData[0][i] = ByteUtils.bytesToUnsigned24BE(updateValue[0], updateValue[1], updateValue[2]);
                    }
                }
                // splitData stays null for any other mode, including the initial mode 0, so those
                // packets reach only the parser and the listener.
                if (splitData != null) {
                    handleSamples(splitData[0]);
                }
                // The raw packet is forwarded after parsing and decoding, including in mode 0.
                listener.onData(value);
            }

            @Override
            public void onNotifyFailure(BleException exception) {
                listener.onFailure(exception);
            }
        });
    }

    @Override
    public int getMaxLength() {
        return 9333;
    }

    @Override
    public int getPacketSize() {
        return 160;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mode);
        dest.writeFloat(progress);
        dest.writeParcelable(parser, flags);
        dest.writeByte((byte) (stopAtThreshold ? 1 : 0));
        dest.writeInt(threshold);
    }
}
