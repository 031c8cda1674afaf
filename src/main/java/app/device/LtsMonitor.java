/*
 * Streams ECG data from an LTS device. startSession subscribes to a notifying characteristic. Once
 * the subscription is confirmed, it writes a start command built from sampleWindow and header, and
 * LtsStartListener handles the completion of that write by setting mode to 1. From then on, each
 * notification raises ramp, reports progress, feeds the parser, decodes six 24-bit samples for
 * applySamples and forwards the raw bytes. mode and ramp are shared with LtsStartListener and
 * survive parceling.
 */
package app.device;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.ble.callback.DataCallback;
import app.ble.data.BleDevice;
import app.ble.exception.BleException;
import app.ble.manager.BleManager;
import app.sdk.listener.ConnectionListener;
import app.support.AnalyticsHelper;
import app.util.bytes.ByteUtils;

public class LtsMonitor extends BaseDevice {
    /**
     * These two bytes go to ByteUtils.padOrTrim together with sampleWindow to form the start
     * command payload.
     */
    public final byte[] header = new byte[] { (byte)0xBB, (byte)0xBB };
    public int sampleWindow = 20;

    public int mode;
    public float ramp;

    public LtsMonitor() {
        parser = new EcgDecoder();
        // The Parcel constructor builds the heart rate meter again with the same argument, because
        // the meter is not parceled.
        heartRateMeter = new HeartRateMeter(320);
    }

    @Override
    public void onCommand(BleDevice target, String command, ConnectionListener listener) {
    }

    @Override
    public void startSession(@NonNull final DeviceState state, final BleDevice device, final ConnectionListener listener, final boolean resetRamp) {
        BleManager.sender.subscribe(device, AnalyticsHelper.resolve(65489).toString(), AnalyticsHelper.resolve(65490).toString(), new DataCallback() {
            @Override
            public void onSubscribed() {
                // When resetRamp is false, ramp restarts at zero. When it is true, the current
                // ramp, such as one restored from a parcel, carries on.
                if (!resetRamp) {
                    LtsMonitor.this.ramp = 0;
                }

                // The start command is written only from onSubscribed, so a failed subscription
                // never sends it and reports onSubscribeFailure instead.
                BleManager.sender.writeCommand(device, AnalyticsHelper.resolve(65520).toString(), AnalyticsHelper.resolve(65521).toString(), ByteUtils.padOrTrim(sampleWindow, LtsMonitor.this.header), new LtsStartListener(LtsMonitor.this, listener));
            }

            @Override
            public void onDataReceived(byte[] data) {
                // Ramp grows only in mode 1, that is after the start write has completed. With
                // threshold 1, ramp reaches 0.99375 after 53 packets and 1.0125 after 54, so run
                // first turns true on the 54th packet.
                if (mode == 1) {
                    ramp += 0.01875f;
                    listener.onProgress(ramp);
                }

                parser.onPacket(state, data, mode, ramp > threshold && enabled);
                // convert returns null for packets shorter than 20 bytes, and samples are applied
                // only in mode 1.
                int[] samples = convert(data);
                if (samples != null && mode == 1) {
                    applySamples(samples);
                }

                listener.onData(data);
            }

            @Override
            public void onSubscribeFailure(BleException exception) {
                listener.onError(exception);
            }
        });
    }

    // Six 3-byte samples, starting at offset 2.
    private int[] convert(byte[] data) {
        int[] samples = null;
        // At least 20 bytes are required. The last sample (i = 5) reads bytes 17, 18 and 19.
        if (data != null && data.length >= 20) {
            samples = new int[6];
            for (int i = 0; i < 6; i++) {
                // For i = 0 this reads bytes 2, 3 and 4 as one big-endian unsigned 24-bit value.
                samples[i] = ByteUtils.bytesToUnsigned24BE(data[i * 3 + 2], data[i * 3 + 1 + 2], data[i * 3 + 2 + 2]);
            }
        }

        return samples;
    }

    @Override
    public String getName() {
        return "WeCardio LTS";
    }

    @Override
    public int getChannelCount() {
        return 3;
    }

    @Override
    public int getPacketSize() {
        return 320;
    }

    @Override
    public int getDeviceCode() {
        return 9333;
    }

    @Override
    public boolean requiresPairing() {
        return false;
    }

    public static final Parcelable.Creator<LtsMonitor> CREATOR = new Parcelable.Creator<LtsMonitor>() {
        @Override
        public LtsMonitor createFromParcel(Parcel in) {
            return new LtsMonitor(in);
        }

        @Override
        public LtsMonitor[] newArray(int size) {
            return new LtsMonitor[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor; heartRateMeter is
        // not written and is rebuilt empty on read.
        dest.writeInt(mode);
        dest.writeFloat(ramp);
        dest.writeParcelable(parser, flags);
        dest.writeByte(enabled ? (byte)1 : (byte)0);
        dest.writeInt(threshold);
    }

    public LtsMonitor(Parcel in) {
        mode = in.readInt();
        ramp = in.readFloat();
        parser = in.readParcelable(FrameParser.class.getClassLoader());
        enabled = in.readByte() != 0;
        threshold = in.readInt();
        heartRateMeter = new HeartRateMeter(320);
    }
}
