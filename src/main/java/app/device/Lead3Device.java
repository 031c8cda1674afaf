/*
 * Describes a three-lead device with fixed properties: three channels, packet size 250 and device
 * code 600. sendCommand writes to a service and characteristic whose identifiers come from
 * AnalyticsHelper.resolve, passing null data, and only logs the result. The parcel form keeps the
 * parser, the enabled flag and the threshold.
 */
package app.device;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.Map;

import app.ble.callback.DataCallback2;
import app.ble.data.BleDevice;
import app.ble.exception.BleException;
import app.ble.manager.BleManager;
import app.sdk.listener.GattCallback;
import app.support.AnalyticsHelper;

public class Lead3Device extends BaseDevice {
    public Lead3Device() { }

    @Override
    public void sendCommand(BleDevice target, Map<String, String> params, GattCallback callback){
        // The params and callback arguments are not used here, so the write outcome reaches only
        // the log and never the GattCallback.
        BleManager.sender.write(target, AnalyticsHelper.resolve(65489).toString(), AnalyticsHelper.resolve(65490).toString(), null, true, new DataCallback2() {
            @Override
            public void onWriteError(BleException exception) {
                Log.e("DeviceLog", "写入数据失败onWriteFailure.exception:  " + exception);
            }

            @Override
            public void onWriteComplete(int code, int dataLen, byte[] data) {
                Log.d("DeviceLog", "写入数据失败onWriteSuccess");

            }
        });
    }

    @Override
    public String getName() {
        return "Wecardio 3L";
    }

    @Override
    public int getChannelCount() {
        return 3;
    }

    @Override
    public int getPacketSize() {
        return 250;
    }

    @Override
    public int getDeviceCode() {
        return 600;
    }

    public static final Parcelable.Creator<Lead3Device> CREATOR = new Parcelable.Creator<Lead3Device>() {
        @Override
        public Lead3Device createFromParcel(Parcel in) {
            return new Lead3Device(in);
        }

        @Override
        public Lead3Device[] newArray(int size) {
            return new Lead3Device[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order parser, enabled, threshold, which the Parcel constructor
        // below reads back in the same order.
        dest.writeParcelable(parser, flags);
        dest.writeByte(enabled ? (byte)1 : (byte)0);
        dest.writeInt(threshold);
    }

    public Lead3Device(Parcel in) {
        // The parser is read with FrameParser's class loader, so any FrameParser implementation
        // that is Parcelable can be restored here.
        parser = in.readParcelable(FrameParser.class.getClassLoader());
        enabled = in.readByte() != 0;
        threshold = in.readInt();
    }
}
