/*
 * Decodes each notification into 16-bit sample frames and releases them in batches. A value whose
 * first byte has bit 7 clear is a single frame: it is decoded, cached by position with zero frames
 * filling sequence gaps, passed to emitSamples and fed to the parser as progress advances. A value
 * with bit 7 set ends a batch: the cached frames, padded with zero frames to the expected count,
 * go to the session and the listener, then the cache and sequence state reset.
 */
package app.device;

import android.util.Log;

import app.api.callback.ConnectionListener;
import app.ble.callback.DataCallback;
import app.ble.exception.BleException;

public class NotifyDataCallback extends DataCallback {
    public final WeCardioDevice device;
    public final boolean allowReset;
    public final ConnectionListener outCallback;
    public final DeviceState sink;

    @Override
    public void onCharacteristicChanged(byte[] value) {
        int[] decodedWholeFrame = null;
        WeCardioDevice device = this.device;
        
        DeviceState session = this.sink;
        ConnectionListener callback = this.outCallback;
        
                byte[] bytes = value;
                // Bytes are widened to unsigned values 0 to 255 before any bit tests.
                short[] data = new short[bytes.length];
                for (int i = 0; i < bytes.length; i++) {
                    data[i] = (short) (bytes[i] & 0xFF);
                }
                
                boolean isFull = (((int) data[0] >> 7) & 1) == 1;
                byte[] decodedSingleFrame = null;
                if (!isFull) {
                    // Bits 4 to 6 carry a 3-bit sequence number that wraps from 7 to 0; lastSeq of
                    // -1 means no frame has arrived yet in this batch.
                    int seq = ((int) data[0] >> 4) & 0x7;
                    boolean lost = false;
                    int lostPackets = -1;
                    if (device.lastSeq != -1 && seq != (device.lastSeq + 1) % 8) {
                        // Wrapped gap: lastSeq 6 then seq 2 gives 7 - 6 + 2 = 3 missing frames (7,
                        // 0, 1); without a wrap, lastSeq 1 then seq 4 gives 2.
                        if (device.lastSeq > seq) {
                            lostPackets = 7 - device.lastSeq + seq;
                        } else {
                            lostPackets = seq - device.lastSeq - 1;
                        }
                        lost = true;
                    }
                    device.lastSeq = seq;

                    int[] frame = device.decodeFrame(data);
                    decodedSingleFrame = new byte[frame.length * Short.BYTES];
                    // Each decoded value is stored as two little-endian bytes.
                    for (int j = 0; j < frame.length; j++) {
                        decodedSingleFrame[j * Short.BYTES] = (byte) (frame[j] & 0xFF);
                        decodedSingleFrame[j * Short.BYTES + 1] = (byte) ((frame[j] >> 8) & 0xFF);
                    }
                    if (lost) {
                        // Missing frames are replaced by zero frames of the same length, so later
                        // frames keep their positions in frameCache.
                        for (int j = 0; j < lostPackets; j++) {
                            device.frameCache.put(device.sampleCount, device.newZeroBytes(decodedSingleFrame.length));
                            device.sampleCount++;
                        }
                    }
                    device.frameCache.put(device.sampleCount, decodedSingleFrame);
                    device.sampleCount++;
                } else if (((int) data[0] >> 7 & 1) == 1) {
                    // The low seven bits and the second byte form the batch info; the second byte
                    // is a counter compared with the previous one modulo 256.
                    int seq = (int) data[0] & 0x7F;
                    int[] batchInfo = new int[]{seq, data[1]};
                    if (device.samples == null || batchInfo[1] == ((device.samples[1] + 1) % 256)) {
                        // With no previous batch every cached frame is emitted; after a
                        // consecutive counter exactly 48 are emitted, padded with 24-byte zero
                        // frames when fewer were cached.
                        int total = device.samples == null ? device.sampleCount : 48;
                        for (int i = 0; i < total; i++) {
                            if (i < device.sampleCount) {
                                session.appendData(device.frameCache.get(i), 1);
                                callback.onData(device.frameCache.get(i));
                            } else {
                                byte[] bytes9 = device.newZeroBytes(24);
                                session.appendData(bytes9, 1);
                                callback.onData(bytes9);
                            }
                        }
                    } else {
                        int lostPackets;
                        if (batchInfo[1] < device.samples[1]) {
                            // Wrap example: last 250, now 3 gives 256 + 3 - 250 = 9.
                            lostPackets = 256 + batchInfo[1] - device.samples[1];
                        } else {
                            lostPackets = batchInfo[1] - device.samples[1];
                        }
                        // When the counter gap does not match the cached count, output is padded
                        // or cut to gap × 48 frames: counters 10 then 12 expect 96, so 90 cached
                        // frames get 6 zero frames.
                        if ((lostPackets * 48) != device.sampleCount) {
                            for (int i = 0; i < lostPackets * 48; i++) {
                                if (i < device.sampleCount) {
                                    session.appendData(device.frameCache.get(i), 1);
                                    callback.onData(device.frameCache.get(i));
                                } else {
                                    byte[] bytes9 = device.newZeroBytes(24);
                                    session.appendData(bytes9, 1);
                                    callback.onData(bytes9);
                                }
                            }
                        } else {
                            for (int i = 0; i < device.sampleCount; i++) {
                                session.appendData(device.frameCache.get(i), 1);
                                callback.onData(device.frameCache.get(i));
                            }
                        }
                    }
                    // Batch state resets so the next frame starts a new cache at position 0 with a
                    // fresh sequence check.
                    device.samples = null;
                    device.sampleCount = 0;
                    device.frameCache.clear();
                    device.lastSeq = -1;
                    device.samples = batchInfo;
                }
            
        
        WeCardioDevice resultDevice = this.device;
        
        byte[] dataBytes = value;
        short[] unsignedBytes = new short[dataBytes.length];
        for (int i = 0; i < dataBytes.length; i++) {
            unsignedBytes[i] = (short) (dataBytes[i] & 0xFF);
        }
        // The same value is decoded again from a fresh unsigned copy, so emitSamples receives only
        // single frames.
        if ((((int) unsignedBytes[0] >> 7) & 1) == 0) {
            decodedWholeFrame = resultDevice.decodeFrame(unsignedBytes);
        }

        if (decodedWholeFrame != null) this.device.emitSamples(decodedWholeFrame);
        //通道一的数据
        if (decodedSingleFrame != null) {
            // Each single frame adds 0.048 to progress; the parser is told to reset only when
            // calibration is on and progress has passed device.limit.
            this.device.progress += 0.048F;
            this.outCallback.onProgress(this.device.progress);
            this.device.parser.onPacket(this.sink, decodedSingleFrame, 1, this.device.progress > this.device.limit && this.device.calibrate);
            
            
            
        }
    }

    @Override
    public void onNotifySuccess() {
        // Progress restarts at 0 when allowReset is false and carries over when it is true.
        if (!this.allowReset) this.device.progress = 0f;
        this.outCallback.onStart();
    }

    @Override
    public void onNotifyFailure(BleException e) {
        Log.d("Orion", "获取数据失败异常:  " + e);
        this.outCallback.onError(e);
    }

    public NotifyDataCallback(WeCardioDevice device, boolean allowReset, ConnectionListener callback, DeviceState session) {
        super();
        this.device = device;
        this.allowReset = allowReset;
        this.outCallback = callback;
        this.sink = session;
    }
}
