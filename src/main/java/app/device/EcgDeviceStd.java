/*
 * Device model for a one-channel ECG sensor whose notification packets are plain 16-bit
 * little-endian samples. startStream subscribes to the data characteristic. For each packet it
 * counts the packet, advances and reports progress, and passes the packet to the parser
 * (PacketProtocol20 by default). It then scales the decoded samples and hands the bytes to the
 * listener. Progress, the parser and the threshold settings pass through Parcel in a fixed order,
 * and the QRS buffer is rebuilt rather than parceled.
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
import app.util.bytes.ByteUtils;
import common.util.AnalyticsHelper;

public class EcgDeviceStd extends BaseDevice {
    /**
     * Running count of received packets; this class only ever increments it.
     */
    public int packetCount = 0;
    public float progress;
    public EcgDeviceStd() {
        // The 200-sample detector matches the value getBufferSize returns.
        this.parser = new PacketProtocol20();
        this.buffer = new QrsDetector(200);
    }

    @Override
    public void connect(BleDevice device, String secKey, ConnectionListener listener) {
    }

    /**
     * Subscribes to the data characteristic and routes every received packet
     * through the configured parser.
     */
    @Override
    public void startStream(@NonNull DataFrame frame, BleDevice device, ConnectionListener listener, boolean reset) {
        BleManager.instance.startNotify(device, AnalyticsHelper.getUuid(65457).toString(), AnalyticsHelper.getUuid(65458).toString(), new DataCallback() {
            @Override
            public void onData(byte[] data) {
                packetCount++;
                // Progress rises by 0.05 per packet, so 20 packets report about 1.0.
                progress += 0.05f;
                listener.onProgress(progress);
                float mV = progress;
                // The flag is true only once progress exceeds threshold with useThreshold on; the
                // parser receives the raw packet either way.
                parser.onPacket(frame, data, 1, mV > threshold && useThreshold);
                // Bytes pair into samples, and an odd trailing byte is left out.
                int[] samples = new int[data.length / 2];
                for (int index = 0; index < data.length / 2; index++) {
                    samples[index] = ByteUtils.bytesToUnsignedLE(data[index * 2], data[(index * 2) + 1]);
                }
                EcgDeviceStd.this.scaleSamples(samples);
                listener.onData(data);
            }
            @Override
            public void onSuccess() {
                // Without reset, a new stream restarts progress at zero.
                if (!reset) {
                    progress = 0.0f;
                }
                listener.onSuccess();
            }
            @Override
            public void onFailure(BleException err) {
                listener.onFailure(err);
            }
        });
    }

    @Override
    public String getName() {
        return "WeCardio STD";
    }

    @Override
    public int getChannelCount() {
        return 1;
    }

    @Override
    public int getBufferSize() {
        return 200;
    }

    @Override
    public int getMaxSize() {
        return 840;
    }

    /**
     * Fields are read in the same order writeToParcel writes them; changing one order without the
     * other misreads the parcel.
     */
    public EcgDeviceStd(Parcel in) {
        this.progress = in.readFloat();
        BlockInterface blockInterface = (BlockInterface) in.readParcelable(BlockInterface.class.getClassLoader());
        this.parser = blockInterface;
        this.useThreshold = in.readByte() != 0;
        this.threshold = in.readInt();
        // The detector is not parceled, so a fresh 200-sample one is created.
        this.buffer = new QrsDetector(200);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.progress);
        dest.writeParcelable(this.parser, flags);
        dest.writeByte(this.useThreshold ? (byte) 1 : (byte) 0);
        dest.writeInt(this.threshold);
    }

    public static final Parcelable.Creator<EcgDeviceStd> CREATOR = new Parcelable.Creator<EcgDeviceStd>() {
        @Override
        public EcgDeviceStd createFromParcel(Parcel in) {
            return new EcgDeviceStd(in);
        }

        @Override
        public EcgDeviceStd[] newArray(int size) {
            return new EcgDeviceStd[size];
        }
    };
}
