/*
 * Handles notifications for a WeCardioUnDevice by splitting packets into header and sample packets
 * on the top bit of the first byte. A sample packet is decoded into a frame of two-byte values,
 * buffered in the device's pendingFrames, and padded with empty frames for gaps in a 3-bit
 * sequence. A header packet flushes that buffer into the DeviceState on channel 1 and to the
 * listener, padding by 48 frames per header-counter step. Each sample packet also advances the
 * device's scale, reports it as progress and is fed to the device parser. The buffer, sequence,
 * last header and scale live on the device, so they carry over between packets.
 */
package app.device;

import android.util.Log;

import app.ble.callback.DataCallback;
import app.ble.exception.BleException;
import app.measure.callback.ConnectionListener;

public class WeCardioUnCallback extends DataCallback {
    @Override
    public void onNotifyFailure(BleException exception) {
        Log.d("Falcon", "获取数据失败异常:  " + exception);
        callback.onFailure(exception);
    }

    @Override
    public void onCharacteristicChanged(byte[] bytes) {
        // The device holds the buffering state, while deviceState (from the field named parser)
        // receives the flushed frames.
        WeCardioUnDevice device = state;
        DeviceState deviceState = parser;
        ConnectionListener listener = callback;
        int[] samples = null;
        // Bytes are widened to 0..255 so the shifts and masks below work on unsigned values; a
        // byte of -128 becomes 128.
        short[] unsigned = new short[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            unsigned[i] = (short) (bytes[i] & 0xff);
        }
        // The top bit of the first byte marks a header packet, otherwise it carries samples
        int packetType = unsigned[0] >> 7 & 1;
        int gap = -1;
        byte[] frame;
        if (packetType != 0) {
            if (packetType == 1) {
                // header[0] keeps the low 7 bits of the first byte, and header[1] is the second
                // byte, used as an 8-bit counter that wraps from 255 to 0.
                int[] header = {unsigned[0] & 0x7f, unsigned[1]};
                int[] lastHeader = device.lastHeader;
                int frameCount = 48;
                // The first header, or a counter step of exactly one (including 255 to 0), takes
                // the else branch. Any other step, including a repeated counter, goes through the
                // expected-count path.
                if (lastHeader != null && header[1] != (lastHeader[1] + 1) % 256) {
                    int current;
                    int previous;
                    if (header[1] < lastHeader[1]) {
                        // On wrap the counter is lifted by 256, so a jump from 250 to 3
                        // counts as 9 spans, giving 432 expected frames.
                        current = header[1] + 256;
                        previous = lastHeader[1];
                    } else {
                        current = header[1];
                        previous = lastHeader[1];
                    }
                    // Each counter step stands for 48 frames, so a jump from 10 to 12 expects 96.
                    // A repeated counter value gives 0, and then nothing is emitted.
                    int expected = (current - previous) * 48;
                    if (expected == device.pendingCount) {
                        for (int i = 0; i < device.pendingCount; i++) {
                            deviceState.addFrame(device.pendingFrames.get(i), 1);
                            listener.onData(device.pendingFrames.get(i));
                        }
                    } else {
                        // Pad the missing frames with empty ones
                        for (int i = 0; i < expected; i++) {
                            if (i < device.pendingCount) {
                                deviceState.addFrame(device.pendingFrames.get(i), 1);
                                listener.onData(device.pendingFrames.get(i));
                            } else {
                                byte[] filler = device.emptyFrame(24);
                                deviceState.addFrame(filler, 1);
                                listener.onData(filler);
                            }
                        }
                    }
                } else {
                    // Before any header has been seen, the buffer is flushed as is with no
                    // padding. After a normal one-step header, output is padded or cut to exactly
                    // 48 frames.
                    if (device.lastHeader == null) {
                        frameCount = device.pendingCount;
                    }
                    for (int i = 0; i < frameCount; i++) {
                        if (i < device.pendingCount) {
                            deviceState.addFrame(device.pendingFrames.get(i), 1);
                            listener.onData(device.pendingFrames.get(i));
                        } else {
                            byte[] filler = device.emptyFrame(24);
                            deviceState.addFrame(filler, 1);
                            listener.onData(filler);
                        }
                    }
                }
                // Clearing the buffer and setting the sequence to -1 makes the next sample packet
                // start a new period with no gap check. This header becomes the reference for the
                // next one.
                device.lastHeader = null;
                device.pendingCount = 0;
                device.pendingFrames.clear();
                device.lastSequence = -1;
                device.lastHeader = header;
            }
            // Header packets yield no frame, so they neither advance scale nor reach the parser.
            frame = null;
        } else {
            // Bits 4 to 6 of the first byte carry the sequence, which wraps from 7 to 0.
            int sequence = unsigned[0] >> 4 & 7;
            int lastSequence = device.lastSequence;
            boolean missed;
            if (lastSequence != -1 && sequence != (lastSequence + 1) % 8) {
                // Both branches count the packets in between, so going from 6 to 1 counts as 2
                // missing packets and going from 1 to 4 also counts 2.
                gap = lastSequence > sequence ? sequence - lastSequence + 7 : sequence - lastSequence - 1;
                missed = true;
            } else {
                missed = false;
            }
            device.lastSequence = sequence;
            int[] decoded = device.unpackSamples(unsigned);
            // Each decoded value becomes two bytes, low byte first, so 0x1234 is stored as 0x34
            // then 0x12.
            int frameLength = decoded.length * 2;
            frame = new byte[frameLength];
            for (int i = 0; i < decoded.length; i++) {
                frame[i * 2] = (byte) (decoded[i] & 0xff);
                frame[i * 2 + 1] = (byte) (decoded[i] >> 8 & 0xff);
            }
            if (missed) {
                // Fillers use the current frame's length and are buffered ahead of it, so buffer
                // order follows sequence order.
                for (int i = 0; i < gap; i++) {
                    device.pendingFrames.put(device.pendingCount, device.emptyFrame(frameLength));
                    device.pendingCount++;
                }
            }
            device.pendingFrames.put(device.pendingCount, frame);
            device.pendingCount++;
        }

        short[] unsignedAgain = new short[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            unsignedAgain[i] = (short) (bytes[i] & 0xff);
        }
        // The same top-bit test as above, applied to a fresh unsigned copy, so only sample packets
        // are unpacked again for handleSamples.
        if ((unsignedAgain[0] >> 7 & 1) == 0) {
            samples = state.unpackSamples(unsignedAgain);
        }
        if (samples != null) {
            state.handleSamples(samples);
        }
        if (frame != null) {
            // scale grows by 0.0375 per sample packet. With stopAtThreshold set and threshold 1,
            // the stop flag first becomes true on packet 27 (27 × 0.0375 = 1.0125).
            float scale = state.scale += 0.0375F;
            callback.onProgress(scale);
            WeCardioUnDevice dev = state;
            // The frame is passed to the parser as soon as it is built, on channel 1, while the
            // same frame also waits in the pending buffer for the next header flush.
            dev.parser.onPacket(parser, frame, 1, dev.scale > dev.threshold && dev.stopAtThreshold);
        }
    }

    @Override
    public void onNotifySuccess() {
        // With autoReset the scale continues from the previous run. Otherwise it restarts at zero
        // before onReady.
        if (!autoReset) {
            state.scale = 0;
        }
        callback.onReady();
    }

    public final WeCardioUnDevice state;
    public final boolean autoReset;
    public final ConnectionListener callback;
    public final DeviceState parser;

    public WeCardioUnCallback(WeCardioUnDevice state, boolean autoReset, ConnectionListener callback, DeviceState parser) {
        this.state = state;
        this.autoReset = autoReset;
        this.callback = callback;
        this.parser = parser;
    }
}
