/*
 * Runs a measurement for one BLE device. init does nothing, and startMeasure subscribes to
 * notifications on a fixed service and characteristic. Each notified packet goes to the parser
 * first and then, as raw bytes, to the listener. A new instance uses a DeviceInfoParser, while a
 * Parcel-restored one uses whichever parser was written.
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

public class BeneCheckDevice extends BaseDevice {
    public static final Parcelable.Creator<BeneCheckDevice> CREATOR = new Parcelable.Creator<BeneCheckDevice>() {
        @Override
        public BeneCheckDevice createFromParcel(Parcel in) {
            return new BeneCheckDevice(in);
        }

        @Override
        public BeneCheckDevice[] newArray(int size) {
            return new BeneCheckDevice[size];
        }
    };

    @Override
    public void init(BleDevice bleDevice, String address, ConnectionListener callback) {

    }

    public BeneCheckDevice(Parcel in) {
        // Reads in the same order writeToParcel writes: parser first, then the stop flag as one
        // byte where any non-zero value means true.
        parser = in.readParcelable(FrameParser.class.getClassLoader());
        stopAtThreshold = in.readByte() != 0;
    }

    @Override
    public int getType() {
        return 0;
    }

    public BeneCheckDevice() {
        this.parser = new DeviceInfoParser();
    }

    @Override
    public String getName() {
        return "BeneCheck";
    }

    @Override
    public void startMeasure(@NonNull DeviceState state, BleDevice bleDevice, ConnectionListener listener, boolean autoReset) {
        // Packets are always passed with channel 0 and the plain stop flag, with no progress or
        // threshold involved. onReady fires only after the subscription succeeds.
        BleManager.instance.notify(bleDevice, AnalyticsHelper.uuidOf(0x1000).toString(), AnalyticsHelper.uuidOf(0x1002).toString(), new DataCallback() {
            @Override
            public void onNotifyFailure(BleException exception) {
                listener.onFailure(exception);
            }

            @Override
            public void onCharacteristicChanged(byte[] value) {
                // The listener sees a packet only after parser.onPacket returns, so an exception
                // thrown by the parser means onData is not called for that packet.
                parser.onPacket(state, value, 0, stopAtThreshold);
                listener.onData(value);
            }

            @Override
            public void onNotifySuccess() {
                listener.onReady();
            }
        });
    }

    @Override
    public int getMaxLength() {
        return 0;
    }

    @Override
    public int getPacketSize() {
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(parser, flags);
        dest.writeByte((byte) (stopAtThreshold ? 1 : 0));
    }
}
