/*
 * Reassembles the notification stream of an EcgDeviceUn. Packets whose top bit is 0 carry 12
 * samples and a 3-bit sequence number; they are decoded into 24-byte blocks, gaps are filled with
 * zero blocks, and the blocks wait in the device's pendingPackets. Packets whose top bit is 1 are
 * markers with an 8-bit counter. Each marker flushes the pending blocks to the frame and the
 * listener, padded or cut to 48 blocks per counter step. All reassembly state lives on the device,
 * which clears it before each new subscription.
 */
package app.device;

import app.ble.callback.DataCallback;
import app.ble.exception.BleException;
import app.sdk.listener.ConnectionListener;

public class DataCallbackUn extends DataCallback {
    /** Number of bytes that decodeSamples reads from a sample packet. */
    private static final int SAMPLE_PACKET_SIZE = 20;
    public final EcgDeviceUn device;
    public final ConnectionListener listener;
    public final boolean reset;
    public final DataFrame session;
    public DataCallbackUn(EcgDeviceUn device, boolean reset, ConnectionListener listener, DataFrame session) {
        this.device = device;
        this.reset = reset;
        this.listener = listener;
        this.session = session;
    }

    @Override
    public void onData(byte[] data) {
        // Packets under two bytes are ignored, because a marker needs both bytes 0 and 1.
        if (data == null || data.length < 2) {
            return;
        }
        int[] decodedSamples = null;
        short[] raw = new short[data.length];
        boolean hasWakeup = false;
        for (int index = 0; index < data.length; index++) {
            // Masking with 255 maps the signed bytes to 0..255, so the bit shifts below read plain
            // bit patterns.
            raw[index] = (short) (data[index] & 255);
        }
        // The top bit of byte 0 selects the packet type: 0 for samples, 1 for a marker.
        int kind = (raw[0] >> 7) & 1;
        if (kind == 0 && raw.length < SAMPLE_PACKET_SIZE) {
            return;
        }
        byte[] newCollectedData = null;
        // Set to the number of missed sample packets when a sequence gap is found.
        int consumed = -1;
        if (kind != 0) {
            if (kind == 1) {
                int sequenceRaw = raw[0] & 127;
                int[] newSample = new int[]{sequenceRaw, raw[1]};
                // A marker is on time if it is the first one, or if its counter is one more than
                // the last counter, with 255 wrapping to 0.
                if (this.device.lastSamples == null || newSample[1] == ((this.device.lastSamples[1] + 1) % 256)) {
                    // After the first marker, every pending block is flushed; after an on-time
                    // marker, exactly 48 blocks go out, with zero blocks filling a shortfall and
                    // blocks past 48 left out.
                    int total = this.device.lastSamples == null ? this.device.pendingCount : 48;
                    for (int idx = 0; idx < total; idx++) {
                        if (idx < this.device.pendingCount) {
                            this.session.append(this.device.pendingPackets.get(idx), 1);
                            this.listener.onData(this.device.pendingPackets.get(idx));
                        } else {
                            byte[] zeroData = this.device.newZeroBytes(24);
                            this.session.append(zeroData, 1);
                            this.listener.onData(zeroData);
                        }
                    }
                } else {
                    // A skipped counter stands for whole 48-block intervals, with the difference
                    // wrapping at 256; for example, last 254 and new 2 give 4 steps, so 192 blocks
                    // are expected.
                    int lost = (newSample[1] < this.device.lastSamples[1] ? (newSample[1] + 256) - this.device.lastSamples[1] : newSample[1] - this.device.lastSamples[1]) * 48;
                    // If the pending count matches the expected count, all pending blocks go out
                    // as received.
                    if (lost == this.device.pendingCount) {
                        for (int idx = 0; idx < this.device.pendingCount; idx++) {
                            this.session.append(this.device.pendingPackets.get(idx), 1);
                            this.listener.onData(this.device.pendingPackets.get(idx));
                        }
                    } else {
                        // Otherwise exactly lost blocks are written: zero-padded when too few are
                        // pending, and cut off when too many are.
                        for (int idx = 0; idx < lost; idx++) {
                            if (idx < this.device.pendingCount) {
                                this.session.append(this.device.pendingPackets.get(idx), 1);
                                this.listener.onData(this.device.pendingPackets.get(idx));
                            } else {
                                byte[] zeroData = this.device.newZeroBytes(24);
                                this.session.append(zeroData, 1);
                                this.listener.onData(zeroData);
                            }
                        }
                    }
                }
                // Pending blocks and sequence tracking restart after each marker, and this marker
                // becomes the reference for the next counter check.
                this.device.lastSamples = null;
                this.device.pendingCount = 0;
                this.device.pendingPackets.clear();
                this.device.lastSeq = -1;
                this.device.lastSamples = newSample;
            }
        } else {
            // Bits 4 to 6 of byte 0 hold a sequence number from 0 to 7 that wraps around.
            int seq = (raw[0] >> 4) & 7;
            if (this.device.lastSeq != -1 && seq != ((this.device.lastSeq + 1) % 8)) {
                // Counts the skipped packets: last 6 and new 1 give 1-6+7 = 2 (7 and 0 missing),
                // and last 2 and new 5 give 2 (3 and 4); a repeated number gives -1, so nothing is
                // padded.
                consumed = this.device.lastSeq > seq ? (seq - this.device.lastSeq) + 7 : (seq - this.device.lastSeq) - 1;
                hasWakeup = true;
            }
            this.device.lastSeq = seq;
            int[] samples = this.device.decodeSamples(raw);
            // The 12 samples become 24 bytes, low byte first, matching the 24-byte slots that
            // EcgDeviceUn.assembleData lays out.
            newCollectedData = new byte[samples.length * 2];
            for (int index = 0; index < samples.length; index++) {
                newCollectedData[index * 2] = (byte) (samples[index] & 255);
                newCollectedData[(index * 2) + 1] = (byte) ((samples[index] >> 8) & 255);
            }
            if (hasWakeup) {
                for (int index = 0; index < consumed; index++) {
                    // Each missing packet is held as a zero block of the same length, which keeps
                    // later blocks at their correct positions.
                    this.device.pendingPackets.put(this.device.pendingCount, this.device.newZeroBytes(newCollectedData.length));
                    this.device.pendingCount++;
                }
            }
            this.device.pendingPackets.put(this.device.pendingCount, newCollectedData);
            this.device.pendingCount++;
        }
        short[] rawScaled = new short[data.length];
        for (int index = 0; index < data.length; index++) {
            rawScaled[index] = (short) (data[index] & 255);
        }
        // Markers are not decoded here; sample packets are decoded a second time for scaling.
        if (((rawScaled[0] >> 7) & 1) == 0) {
            decodedSamples = this.device.decodeSamples(rawScaled);
        }
        if (decodedSamples != null) {
            this.device.scaleSamples(decodedSamples);
        }
        if (newCollectedData != null) {
            // Progress rises by 0.0375 for sample packets only, so 48 of them add about 1.8.
            float f = this.device.progress += 0.0375f;
            this.listener.onProgress(f);
            // The parser sees each block as soon as it arrives, while this callback appends blocks
            // to the frame only when a marker flushes them.
            this.device.parser.onPacket(this.session, newCollectedData, 1, this.device.progress > this.device.threshold && this.device.useThreshold);
        }
    }

    @Override
    public void onFailure(BleException err) {
        this.listener.onFailure(err);
    }

    @Override
    public void onSuccess() {
        // Without reset, a new stream starts progress at zero.
        if (!this.reset) {
            this.device.progress = 0.0f;
        }
        this.listener.onSuccess();
    }
}
