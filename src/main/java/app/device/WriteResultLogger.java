/*
 * Logs the outcome of each BLE write under the EcgLog tag, printing the written bytes on success;
 * nothing is passed back to callers.
 */
package app.device;

import android.util.Log;

import app.ble.callback.DataCallback2;
import app.ble.exception.BleException;

import java.util.Arrays;

public class WriteResultLogger extends DataCallback2 {
	public WriteResultLogger(DecoderState state) {
		
	}

	@Override
	public void onWriteSuccess(int total, int current, byte[] justWrite) {
		Log.d("EcgLog", "onWriteSuccess: "+ Arrays.toString(justWrite));
	}

	@Override
	public void onWriteFailure(BleException exception) {
		Log.d("EcgLog", "onWriteFailure");
	}
}
