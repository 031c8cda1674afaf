/*
 * Describes a blood pressure device whose session subscribes to a notifying characteristic and
 * reports ready as soon as the subscription succeeds; no start command is written. Each
 * notification goes to the parser with mode 0 and the enabled flag as its run argument, and then
 * the raw bytes go to the listener. Channel count, packet size and device code are all zero. Only
 * the parser and enabled are parceled.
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

public class NibpDevice extends BaseDevice {
    public NibpDevice() {
        // A new device uses StatusCommandHandler, while a restored one uses whatever parser was
        // stored in the parcel.
        parser = new StatusCommandHandler();
    }

    @Override
    public void onCommand(BleDevice target, String command, ConnectionListener listener) {
    }

    @Override
    public void startSession(@NonNull final DeviceState state, final BleDevice device, final ConnectionListener listener, boolean run) {
        BleManager.sender.subscribe(device, AnalyticsHelper.resolve(65456).toString(), AnalyticsHelper.resolve(65458).toString(), new DataCallback() {
            @Override
            public void onSubscribeFailure(BleException exception) {
                listener.onError(exception);
            }

            @Override
            public void onDataReceived(byte[] data) {
                // Mode is always 0 for this device, unlike LtsMonitor, which passes its own mode.
                parser.onPacket(state, data, 0, enabled);
                listener.onData(data);
            }

            @Override
            public void onSubscribed() {
                listener.onReady();
            }
        });
    }

    @Override
    public String getName() {
        return "MEDXING-NIBP";
    }

    @Override
    public int getChannelCount() {
        return 0;
    }

    @Override
    public int getPacketSize() {
        return 0;
    }

    @Override
    public int getDeviceCode() {
        return 0;
    }


    public static final Parcelable.Creator<NibpDevice> CREATOR = new Parcelable.Creator<NibpDevice>() {
        @Override
        public NibpDevice createFromParcel(Parcel in) {
            return new NibpDevice(in);
        }

        @Override
        public NibpDevice[] newArray(int size) {
            return new NibpDevice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order parser, then enabled must match the reads in the Parcel constructor.
        dest.writeParcelable(parser, flags);
        dest.writeByte(enabled ? (byte)1 : (byte)0);
    }

    public NibpDevice(Parcel in) {
        parser = in.readParcelable(FrameParser.class.getClassLoader());
        enabled = in.readByte() != 0;
    }
}
