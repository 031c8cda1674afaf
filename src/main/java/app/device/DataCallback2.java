/*
 * Parses notification packets for an EcgTwPlus device. Each packet is checked against the device
 * header and an XOR checksum, and its payload is cut out. The payload is turned into 16-bit
 * samples for scaling and then passed, with the progress state, to the device parser and the
 * listener. Packets that fail a check or are malformed are dropped silently. The device's scale
 * field acts as a progress counter: this callback advances it, and onSuccess resets it unless
 * reset is set.
 */
package app.device;

import java.util.Arrays;

import app.ble.callback.DataCallback;
import app.ble.exception.BleException;
import app.sdk.listener.ConnectionListener;
import app.util.bytes.ByteUtils;

public class DataCallback2 extends DataCallback {
    public final EcgTwPlus device;
    public final ConnectionListener listener;
    public final boolean reset;
    public final DataFrame session;
    public DataCallback2(EcgTwPlus device, boolean reset, ConnectionListener listener, DataFrame session) {
        this.device = device;
        this.reset = reset;
        this.listener = listener;
        this.session = session;
    }

    @Override
    public void onData(byte[] packet) {
        // A packet must start with the device header and end with an XOR checksum of the preceding bytes.
        boolean isValid;
        // Any exception here, such as a packet shorter than the header, marks the packet invalid
        // instead of ending the callback.
        try {
            isValid = true;
            for (int index = 0; index < this.device.header.length; index++) {
                if (this.device.header[index] != packet[index]) {
                    isValid = false;
                    break;
                }
            }
            if (isValid) {
                int checksum = 0;
                for (int index = 0; index < packet.length - 1; index++) {
                    checksum ^= packet[index];
                }
                // The XOR also covers the header bytes; for example, if every byte before the last
                // XORs to 0x5A, the last byte must be 0x5A.
                isValid = (byte) (checksum & 0xff) == packet[packet.length - 1];
            }
        } catch (Exception e) {
            e.printStackTrace();
            isValid = false;
        }
        byte[] samples;
        if (isValid) {
            try {
                byte marker = packet[4];
                // The payload runs from byte 5 to the byte before the checksum, so a 25-byte
                // packet gives bytes 5 to 23 (19 bytes); a packet under 6 bytes throws here and is
                // dropped.
                samples = Arrays.copyOfRange(packet, 5, packet.length - 1);
            } catch (Exception e) {
                e.printStackTrace();
                samples = null;
            }
        } else {
            samples = null;
        }
        if (samples == null) {
            return;
        }
        // Each pair of bytes becomes one sample and an odd last byte is left out, so the 19-byte
        // example yields 9 samples.
        int[] samplesInt = new int[samples.length / 2];
        for (int index = 0; index < samples.length / 2; index++) {
            samplesInt[index] = ByteUtils.bytesToUnsignedLE(samples[index * 2], samples[(index * 2) + 1]);
        }
        this.device.scaleSamples(samplesInt);
        // Each valid packet raises progress by 0.2, so five packets report about 1.0.
        float f = this.device.scale += 0.2f;
        this.listener.onProgress(f);
        // The parser gets the payload bytes, and its flag is true only once progress passes the
        // device threshold while useThreshold is on.
        this.device.parser.onPacket(this.session, samples, 1, this.device.scale > this.device.threshold && this.device.useThreshold);
        // The listener receives only the payload, without the header, byte 4 or the checksum.
        this.listener.onData(samples);
    }

    @Override
    public void onFailure(BleException err) {
        this.listener.onFailure(err);
    }

    @Override
    public void onSuccess() {
        // Without reset, a new stream starts progress at zero; with reset, the count carries on.
        if (!this.reset) {
            this.device.scale = 0.0f;
        }
        this.listener.onSuccess();
    }
}
