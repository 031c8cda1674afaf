/*
 * Drives one ECG device type over BLE. On connect it writes a 20-byte time packet and then moves
 * on to the base connection flow whatever the result. When listening it enables notifications,
 * writes a padded start code once they are ready, and turns each notification into a progress
 * update, filtered samples, parser input and raw data for the listener. The notification callbacks
 * and the threshold check share progress, which decides whether the parser keeps data. Progress,
 * parser, threshold flag and threshold are parceled, written and read in the same order.
 */
package app.device;

import android.bluetooth.BluetoothGatt;
import android.os.Parcel;

import androidx.annotation.NonNull;

import app.analytics.AnalyticsHelper;
import app.ble.BleManager;
import app.ble.device.BleDevice;
import app.ble.exception.BleException;
import app.connect.ConnectOptions;
import app.connect.ConnectionListener;
import app.connect.GattCallback;
import app.util.bytes.ByteUtils;

import java.util.Calendar;

public class BleEcgDevice extends BaseDevice {

    /**
     * Sent once notifications are ready, padded to 20 bytes by ByteUtils.padOrTrim.
     */
    public final byte[] startCode = new byte[]{(byte) 0xaa, (byte) 0xaa};
    /**
     * Header bytes placed at the start of the time packet built in connectGatt.
     */
    public final byte[] dataCode = new byte[]{(byte) 0x15, (byte) 0x15};

    /**
     * Grows by 0.05 per notification and is compared with threshold to decide whether the parser
     * keeps data; it is parceled.
     */
    public float progress;

    /**
     * The meter is built for 200, the same rate getSampleRate reports.
     */
    public BleEcgDevice() {
        parser = new TorvovikParser();
        heartRateMeter = new HeartRateMeter(200);
    }


    @Override
    public void onConnected(BleDevice device, String name, ConnectionListener listener) {
    }

    @Override
    public void startListening(@NonNull DeviceState state, BleDevice device, ConnectionListener listener, boolean reset) {
        // Notifications use this service and characteristic pair, while commands are written to
        // the pair built from 65520 and 65521.
        String service = AnalyticsHelper.uuidOf16Bit(65457).toString();
        String characteristic = AnalyticsHelper.uuidOf16Bit(65458).toString();
        BleManager.BleSender.startNotify(device, service, characteristic, new app.ble.callback.DataCallback() {
            @Override
            public void onReady() {
                // Progress is zeroed only when reset is false; with reset true the accumulated
                // progress carries over into the new session.
                if (!reset) progress = 0;

                BleDevice device1 = device;
                ConnectionListener listener1 = listener;
                // The listener hears onConnected only after this write succeeds, through
                // StatusCallback, not when notifications become ready.
                BleManager.BleSender.write(device1, AnalyticsHelper.uuidOf16Bit(65520).toString(), AnalyticsHelper.uuidOf16Bit(65521).toString(), ByteUtils.padOrTrim(20, startCode),
                        new StatusCallback(BleEcgDevice.this, listener1));
            }

            @Override
            public void onData(byte[] data) {
                // With threshold 5 and useThreshold true, progress passes the threshold after
                // about 100 notifications, and from then on the parser receives true.
                progress = progress + 0.05f;
                listener.onProgress(progress);

                // Two bytes make one sample, and a trailing odd byte is ignored. Each sample is
                // 7680 minus the unsigned little-endian value, so a raw value of 80 becomes 7600.
                int[] signal = new int[data.length / 2];
                for (int i = 0; i < data.length / 2; i++) {
                    signal[i] = (7680 - ByteUtils.bytesToUnsignedLE(data[i * 2], data[i * 2 + 1]));
                }
                // Only filterSamples gets the converted values; the parser and the listener
                // receive the notification bytes as they arrived.
                filterSamples(signal);
                parser.onPacket(state, data, 1, progress > threshold && useThreshold);
                listener.onData(data);
            }

            @Override
            public void onError(BleException t) {
                listener.onError(t);
            }
        });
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
        return 200;
    }

    @Override
    public int getPacketSize() {
        return 840;
    }

    

    @Override
    public void connectGatt(BleDevice device, BluetoothGatt gatt, int retry, ConnectOptions options) {
        // The time is taken once, so the packet holds one consistent instant.
        final long timestamp = System.currentTimeMillis();
        // 无论时间写入成功与否，都继续执行默认连接流程
        final GattCallback wrappedCallback = new GattCallback() {
            @Override
            public void onError(BleException ex) {
                BleEcgDevice.super.connectGatt(device, gatt, retry, options);
            }

            @Override
            public void onData(int groupId, int pktId, byte[] data) {
                BleEcgDevice.super.connectGatt(device, gatt, retry, options);
            }
        };

        final String service = AnalyticsHelper.uuidOf16Bit(65520).toString();
        final String characteristic = AnalyticsHelper.uuidOf16Bit(65521).toString();
        final Calendar now = Calendar.getInstance();
        now.setTimeInMillis(timestamp);
        // Bytes 0-1 hold dataCode. Bytes 2-7 hold the year minus 2000, the month made 1-based
        // (Calendar months start at 0), the day of month (field 5), the 24-hour hour (field 11),
        // the minute and the second. Bytes 8-19 stay zero.
        byte[] packet = new byte[20];
        byte[] header = dataCode;
        System.arraycopy(header, 0, packet, 0, header.length);
        byte[] timeBytes = new byte[]{
                (byte)(now.get(Calendar.YEAR) - 2000),
                (byte)(now.get(Calendar.MONTH) + 1),
                (byte)now.get(5),
                (byte)now.get(11),
                (byte)now.get(Calendar.MINUTE),
                (byte)now.get(Calendar.SECOND)
        };
        System.arraycopy(timeBytes, 0, packet, header.length, timeBytes.length);
        // ForwardingCallback3 passes success and failure alike to wrappedCallback, and both paths
        // then call the base connectGatt.
        BleManager.BleSender.write(device, service, characteristic, packet, new ForwardingCallback3(this, wrappedCallback));
    }
    /**
     * Fields are read in the order writeToParcel writes them; the heart-rate meter is rebuilt, not
     * restored.
     */
    public BleEcgDevice(Parcel in) {
        progress = in.readFloat();
        parser = in.readParcelable(FrameParser.class.getClassLoader());
        useThreshold = in.readByte() != 0;
        threshold = in.readInt();
        heartRateMeter = new HeartRateMeter(200);
    }

    public static final Creator<BleEcgDevice> CREATOR = new Creator<BleEcgDevice>() {
        @Override
        public BleEcgDevice createFromParcel(Parcel in) {
            return new BleEcgDevice(in);
        }

        @Override
        public BleEcgDevice[] newArray(int size) {
            return new BleEcgDevice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(progress);
        dest.writeParcelable(parser, flags);
        dest.writeByte((byte) (useThreshold ? 1 : 0));
        // This order must match the Parcel constructor, or fields are read into the wrong members.
        dest.writeInt(threshold);
    }
}
