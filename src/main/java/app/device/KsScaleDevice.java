/*
 * Drives a one-channel BLE device by serialising GATT operations through a busy flag and a Timer.
 * startMeasure seeds busy from the GATT object's own busy field, creates a fresh timer, writes the
 * notify-enable value and queues reads of characteristics 65521 and 65523. Any call made while
 * busy reschedules itself every 20 ms. Each successful enable write releases busy and schedules
 * another enable four seconds later, so the write repeats for as long as the timer lives.
 * Disconnects and connection-state changes cancel the timer and drop the device, which stops every
 * pending retry.
 */
package app.device;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Parcel;

import androidx.annotation.NonNull;

import app.api.callback.ConnectOptions;
import app.api.callback.ConnectionListener;
import app.ble.BleManager;
import app.ble.bluetooth.BleConnection;
import app.ble.bluetooth.CharacteristicOperation;
import app.ble.callback.BleCallback;
import app.ble.callback.CharacteristicReadCallback;
import app.ble.callback.DataCallback2;
import app.ble.data.BleDevice;
import app.ble.exception.BleException;
import common.helper.AnalyticsHelper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class KsScaleDevice extends BaseDevice {
    /**
     * Non-null only between startMeasure and a disconnect; requestRead and enableNotify do nothing
     * while it is null.
     */
    public Timer timer;
    /**
     * Both outcomes release busy; only success schedules the next enable write, so a failed write
     * ends the four-second cycle.
     */
    public final DataCallback2 notifyCallback = new DataCallback2() {
        @Override
        public void onWriteFailure(BleException exception) {
            busy = false;
        }
        @Override
        public void onWriteSuccess(int gattInfoKey, int status, byte[] characteristicValue) {
            busy = false;
            if (timer != null && bleDevice != null) timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    enableNotify(bleDevice);
                }
            }, 4000);
        }
    };
    public BleDevice bleDevice;
    /**
     * Set while a write or read is outstanding; requestRead and enableNotify poll it every 20 ms
     * and run only when it is false.
     */
    public boolean busy;
    /**
     * Holds this device as owner so requestRead can release its busy flag through the callback.
     */
    public CharacteristicReadCallback readCallback = new ReadCallback(this);
    public static final byte[] ENABLE_NOTIFY_VALUE = new byte[]{1, 2};
    public DeviceState session;
    public ConnectionListener callback;
    public KsScaleDevice() {
        this.parser = new PacketParser2();
    }

    @Override
    public void init(BleDevice bleDevice, String address, ConnectionListener callback) {

    }

    @Override
    public void startMeasure(@NonNull DeviceState session, BleDevice device, ConnectionListener callback, boolean infinite) {
        // Assumes a connection already exists for the device, since its gatt is read without a
        // null check.
        BluetoothGatt gatt = BleManager.Holder.instance.controller.getConnection(device).gatt;
        boolean deviceBusy = false;
        // read the hidden busy flag of the GATT object
        try {
            // If the field lookup fails, deviceBusy stays false and measurement starts as if the
            // GATT object were idle.
            Class<?> clazz = gatt.getClass();
            Field field = clazz.getDeclaredField("mDeviceBusy");
            field.setAccessible(true);
            deviceBusy = (boolean) field.get(gatt);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        busy = deviceBusy;
        this.session = session;
        this.bleDevice = device;
        this.callback = callback;
        this.calibrate = infinite;
        // Cancelling the old timer drops retries left from an earlier session before the new timer
        // takes over.
        if (this.timer != null) {
            this.timer.cancel();
        }
        timer = new Timer();
        // enableNotify runs first; once it claims busy, both reads wait on 20 ms retries until the
        // write callback releases it, and the retry that fires first then reads.
        enableNotify(bleDevice);
        requestRead(this.bleDevice, 65521);
        requestRead(device, 65523);
        if (callback != null) callback.onStart();
    }

    public final void requestRead(final BleDevice device, int uuid) {
        if (timer == null) return;
        // A busy device defers this read by 20 ms on the timer thread, retrying until busy clears
        // or the timer is cancelled.
        if (busy) {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    requestRead(device, uuid);
                }
            }, 20);
        } else {
            busy = true;
            BleManager manager = BleManager.Holder.instance;
            // Service 65520 and the given characteristic number are turned into UUID strings by
            // AnalyticsHelper.toUuid.
            String serviceUuid = AnalyticsHelper.toUuid(65520).toString();
            String characteristicUuid = AnalyticsHelper.toUuid(uuid).toString();
            BleCallback readCallback = this.readCallback;
            if (readCallback == null) {
                throw new IllegalArgumentException("BleReadCallback can not be Null!");
            }
            BleConnection connection = manager.controller.getConnection(device);
            // Without a connection the read is dropped and busy released at once.
            if (connection == null) {
                ((ReadCallback) readCallback).owner.busy = false;
            } else {
                CharacteristicOperation operation = new CharacteristicOperation(connection);
                operation.withUuid(serviceUuid, characteristicUuid);
                BluetoothGattCharacteristic characteristic = operation.characteristic;
                // Only readable characteristics are read; otherwise busy is released and nothing
                // is retried.
                if (characteristic != null && (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
                    operation.resetReadState();
                    readCallback.key = characteristicUuid;
                    readCallback.handler = operation.handler;
                    BleConnection target = operation.connection;
                    // The callback is registered under the characteristic UUID while holding the
                    // connection's lock.
                    synchronized (target) {
                        ((HashMap) target.readCallbacks).put(characteristicUuid, readCallback);
                    }
                    // read timeout message
                    Handler handler = operation.handler;
                    // A timeout message with what 65, carrying the callback, is posted after
                    // BleManager's timeout delay.
                    handler.sendMessageDelayed(handler.obtainMessage(65, readCallback), BleManager.Holder.instance.timeout);
                    // When readCharacteristic accepts the request the method returns with busy
                    // still set; a refusal resets the read state and releases busy.
                    if (operation.gatt.readCharacteristic(operation.characteristic)) {
                        return;
                    }
                    operation.resetReadState();
                }
                ((ReadCallback) readCallback).owner.busy = false;
            }
        }
    }

    public final void enableNotify(final BleDevice device) {
        if (timer == null) return;
        if (busy) {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    enableNotify(device);
                }
            }, 20);
        } else {
            busy = true;
            // Writes the two-byte ENABLE_NOTIFY_VALUE to characteristic 65522 of service 65520;
            // notifyCallback releases busy when the write completes.
            BleManager.Holder.instance.write(device, AnalyticsHelper.toUuid(65520).toString(), AnalyticsHelper.toUuid(65522).toString(), ENABLE_NOTIFY_VALUE, notifyCallback);
        }
    }

    @Override
    public void onDisconnect(BleDevice bleDevice) {
        super.onDisconnect(bleDevice);
        // Clearing the device and timer stops queued reads and the four-second enable cycle,
        // because timer tasks are cancelled and later calls return early.
        this.bleDevice = null;
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    @Override
    public void onConnectionStateChange(boolean isActive, BleDevice device, BluetoothGatt gatt, int status, ConnectOptions connectOptions) {
        super.onConnectionStateChange(isActive, device, gatt, status, connectOptions);
        // Any connection-state change, active or not, tears down the same way as a disconnect.
        this.bleDevice = null;
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    @Override
    public String getName() {
        return "KS M6100P";
    }

    /**
     * Reads parser then calibrate, the order writeToParcel writes them; session, timer and device
     * are not restored.
     */
    public KsScaleDevice(Parcel in) {
        this.parser = in.readParcelable(FrameParser.class.getClassLoader());
        this.calibrate = in.readByte() != 0;
    }

    public static final Creator<KsScaleDevice> CREATOR = new Creator<KsScaleDevice>() {
        @Override
        public KsScaleDevice createFromParcel(Parcel in) {
            return new KsScaleDevice(in);
        }

        @Override
        public KsScaleDevice[] newArray(int size) {
            return new KsScaleDevice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.parser, i);
        parcel.writeByte((byte) (this.calibrate ? 1 : 0));
    }

    @Override
    public int getPacketSize() {
        return 100;
    }

    @Override
    public int getSampleRate() {
        return 50;
    }

    @Override
    public int getChannelCount() {
        return 1;
    }
}
