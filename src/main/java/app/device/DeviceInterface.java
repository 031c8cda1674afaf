/*
 * Contract for a parcelable Bluetooth device driver: connect and subscribe set up the link,
 * startMeasure streams incoming data into a DataFrame and reports to a ConnectionListener,
 * writeConfig and readData exchange data through GATT callbacks, and disconnect and close end the
 * session. Channel count, buffer size and maximum rate describe the device, and buildPayload may
 * return null when a frame has nothing assembled.
 */
package app.device;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.callback.ConnectOptions;
import app.api.callback.ConnectionListener;
import app.api.callback.DisconnectCallback;
import app.api.callback.GattCallback;
import app.ble.data.BleDevice;

import java.util.Map;

//蓝牙设备的接口
public interface DeviceInterface extends Parcelable {

	void connect(BleDevice bleDevice, String deviceName, ConnectionListener connectCallback);

	void subscribe(BleDevice bleDevice, ConnectOptions options);

	boolean isConnected();

	void startMeasure(@NonNull DataFrame frame, BleDevice bleDevice, ConnectionListener callback, boolean retried);

	void writeConfig(BleDevice bleDevice, Map<String, String> configs, GattCallback callback);

	void readData(BleDevice bleDevice, int mode, GattCallback callback);

	void disconnect(BleDevice bleDevice, DisconnectCallback connectCallback);

	void close(BleDevice bleDevice);

	String getName();

	int getChannelCount();

	int getBufferSize();

	int getMaxRate();

	/**
	 * 获取已经打包的AppData
	 *
	 * @param frame 缓存数据帧
	 * @return AppData
	 */
	@Nullable
	byte[] buildPayload(@NonNull DataFrame frame);

}
