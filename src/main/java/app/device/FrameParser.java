/*
 * Decoders implement this contract: the on methods write decoded samples or packets into the given
 * DeviceState, and buildPayload reads that state back as one byte array.
 */
package app.device;

import android.os.Parcelable;

/**
 * Decodes a model's frames into the data state.
 */
public interface FrameParser extends Parcelable {
    void onSamples(DeviceState state, int[][] channels, int channelCount, boolean record);

    void onSamplesWithMap(DeviceState state, byte[] data, int channels, boolean reset, int[] values);

    void onPacket(DeviceState state, byte[] bytes, int channels, boolean reset);

    byte[] buildPayload(DeviceState state);
}
