/*
 * Runs a measurement for one BLE device. init does nothing, and startMeasure subscribes to
 * notifications on a fixed service and characteristic. Each notified packet is handed to the
 * parser with channel 0 and the stop flag, then passed raw to the listener. A new instance uses a
 * BloodSugarParser, while one restored from a Parcel uses whatever parser was written.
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

public class MedxingBmiDevice extends BaseDevice {

    public static final Parcelable.Creator<MedxingBmiDevice> CREATOR = new Parcelable.Creator<MedxingBmiDevice>() {
        @Override
        public MedxingBmiDevice createFromParcel(Parcel in) {
            return new MedxingBmiDevice(in);
        }

        @Override
        public MedxingBmiDevice[] newArray(int size) {
            return new MedxingBmiDevice[size];
        }
    };

    @Override
    public void init(BleDevice bleDevice, String address, ConnectionListener callback) {

    }

    public MedxingBmiDevice(Parcel in) {
        // Reads in the same order writeToParcel writes, parser then stop flag. Any non-zero flag
        // byte reads as true.
        parser = in.readParcelable(FrameParser.class.getClassLoader());
        stopAtThreshold = in.readByte() != 0;
    }

    @Override
    public int getType() {
        return 0;
    }

    public MedxingBmiDevice() {
        this.parser = new BloodSugarParser();
    }

    @Override
    public String getName() {
        return "MEDXING-BMI";
    }

    @Override
    public void startMeasure(@NonNull DeviceState state, BleDevice bleDevice, ConnectionListener listener, boolean autoReset) {
        // The subscription callback captures state and listener, so one startMeasure call ties
        // every later packet to that pair.
        BleManager.instance.notify(bleDevice, AnalyticsHelper.uuidOf(0xFFB0).toString(), AnalyticsHelper.uuidOf(0xFFB2).toString(), new DataCallback() {
            @Override
            public void onNotifyFailure(BleException exception) {
                listener.onFailure(exception);
            }

            @Override
            public void onCharacteristicChanged(byte[] value) {
                // The parser runs before the listener, so onData for a packet is skipped if
                // onPacket throws.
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
