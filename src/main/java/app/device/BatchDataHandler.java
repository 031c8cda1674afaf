/*
 * Decodes channel-1 packets into unsigned 16-bit-style samples and can rebuild a byte payload from
 * stored channel-1 frames. onPacket sends the samples to either the Processor or the DeviceState,
 * depending on useConfig. buildPayload joins the frames once and caches the result on the state.
 * The Parcel constructor and writeToParcel use the same field order: flag byte, then processor.
 */
package app.device;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.util.bytes.ByteUtils;

import java.util.List;

public class BatchDataHandler implements FrameParser {
    public static final Parcelable.Creator<BatchDataHandler> CREATOR = new Parcelable.Creator<BatchDataHandler>() {
        @Override
        public BatchDataHandler createFromParcel(Parcel in) {
            return new BatchDataHandler(in);
        }

        @Override
        public BatchDataHandler[] newArray(int size) {
            return new BatchDataHandler[size];
        }
    };

    @Override
    public byte[] buildPayload(DeviceState state) {
        // The payload is built only while state.payload is null, so frames added after the first
        // successful build do not change the returned array.
        if (state.payload == null) {
            List<byte[]> channel1Frames = state.frames.get(1);
            if (channel1Frames == null) {
                return null;
            }
            // Each frame gets a fixed 24-byte slot, so three frames give a 72-byte array with
            // frame i at offset i*24. A shorter frame leaves zeros at the end of its slot, and a
            // longer one makes arraycopy throw.
            byte[] reassemble = new byte[channel1Frames.size() * 24];
            for (int i = 0; i < channel1Frames.size(); i++) {
                byte[] bytes = channel1Frames.get(i);
                System.arraycopy(bytes, 0, reassemble, i * 24, bytes.length);
            }

            state.payload = reassemble;
        }
        return state.payload;
    }

    @Override
    public void onPacket(@NonNull DeviceState state, @NonNull byte[] bytes, int channels, boolean stopped) {
        // Only whole pairs are read, so a 7-byte packet gives 3 samples and its last byte is
        // ignored.
        int[] samples = new int[bytes.length / 2];
        for (int i = 0; i < bytes.length / 2; i++) {
            samples[i] = ByteUtils.bytesToUnsignedLE(bytes[i * 2], bytes[i * 2 + 1]);
        }
        // useConfig is false in a new instance, so samples go straight to the state on channel 1
        // unless the flag is set or restored as true.
        if (useConfig) {
            config.process(samples, state, 1);
        } else {
            state.addSamples(samples, 1, stopped);
        }
    }

    @Override
    public void onSamples(@NonNull DeviceState state, @NonNull int[][] samples, int channels, boolean stopped) {
    }

    public boolean useConfig;
    public Processor config;

    public BatchDataHandler() {
        config = new Processor();
    }

    public BatchDataHandler(Parcel in) {
        useConfig = in.readByte() != 0;
        config = in.readParcelable(Processor.class.getClassLoader());
    }

    @Override
    public void onSamplesWithMap(@NonNull DeviceState state, @NonNull byte[] bytes, int channels, boolean stopped, int[] chSamples) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (useConfig ? 1 : 0));
        dest.writeParcelable(config, flags);
    }
}
