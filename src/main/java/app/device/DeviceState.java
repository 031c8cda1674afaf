/*
 * Holds the decoded data of one connection. appendData files raw byte batches by channel, and
 * addSample/addSamples forward each value to the current sample listener, so samples that arrive
 * while no listener is set are dropped.
 */
package app.device;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Decoded data of one connection: recorded batches per channel, the joined payload and the sample listener.
 */
public class DeviceState {
    public final Map<Integer, List<byte[]>> channelData = new HashMap<>();
    public byte[] payload;
    public f.c.d.w1.EcgSampleListener sampleListener;

    public void appendData(byte[] data, int channel) {
        // A channel's list is created on its first batch, and later batches are appended in
        // arrival order.
        if (!channelData.containsKey(channel)) {
            channelData.put(channel, new ArrayList<>());
        }
        channelData.get(channel).add(data);
    }

    public void addSample(int value, int channel) {
        if (sampleListener != null) {
            sampleListener.onSample(value, channel);
        }
    }

    public void addSamples(int[] values, int channel, boolean record) {
        for (int value : values) {
            addSample(value, channel);
        }
    }
}
