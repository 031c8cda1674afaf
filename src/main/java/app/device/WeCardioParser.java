/*
 * Decodes packets of unsigned 16-bit little-endian samples. If filterEnabled is off, the samples
 * go straight to state.emitSamples. If it is on, each sample passes through a 113-tap circular
 * FIR. The filtered value is then held for 443 samples, and the result of an 887-tap convolution
 * over the filtered stream is subtracted from that delayed value before it goes to
 * state.accumulate. All filter history lives in FilterState, carries over between packets and is
 * parceled. buildPayload joins channel 1's 24-byte groups once and caches the result.
 */
package app.device;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

import app.util.bytes.ByteUtils;

public class WeCardioParser implements FrameParser {
    public FilterState filter;

    public boolean filterEnabled;

    public WeCardioParser() {
        filter = new FilterState();
    }

    @Override
    public void onPacket(@NonNull DeviceState state, @NonNull byte[] packet, int mode, boolean run) {
        // An odd trailing byte is dropped; for example, a 7-byte packet yields 3 samples.
        final int count = packet.length / 2;
        final int[] raw = new int[count];
        for (int i = 0; i < packet.length / 2; i++) {
            raw[i] = ByteUtils.bytesToUnsignedLE(packet[i * 2], packet[i * 2 + 1]);
        }

        if (!filterEnabled) {
            state.emitSamples(raw, 1, run);
            return;
        }

        // Two filter stages; the second one only starts once 443 samples are buffered.
        for (int value : raw) {
            int filtered = 0;
            // When isReady is set, the filter is reset, the flag is cleared and this sample
            // contributes 0 instead of a filtered value.
            if (filter.isReady) {
                filter.reset();
                filter.isReady = false;
            } else {
                filter.imagBuffer[filter.writeOffset] = value;
                // After the wrap, writeOffset points at the oldest entry, so the loop below runs
                // from oldest to newest and coefficient j applies to the j-th oldest sample.
                if (++filter.writeOffset >= 113) {
                    filter.writeOffset = 0;
                }

                int idx = filter.writeOffset;
                double i = 0;
                for (int j = 0; j < 113; j++) {
                    i += filter.firCoefficients[j] * filter.imagBuffer[idx];
                    if (++idx >= 113) idx = 0;
                }
                // The cast truncates toward zero, so 12.9 becomes 12 and -12.9 becomes -12.
                filtered = (int) i;
            }

            // The first 443 filtered samples only fill binIndexes and produce no output.
            if (filter.frameCount >= 443) {
                // binIndexes acts as a 443-slot delay line. At frameCount 450 the offset is 7, so
                // heart is the filtered value stored at frameCount 7, which is then overwritten
                // with the current one.
                int offset = filter.frameCount % 443;
                int heart = filter.binIndexes[offset];
                double convolved = 0;
                if (filter.isReady) {
                    filter.reset();
                    filter.isReady = false;
                } else {
                    filter.realBuffer[filter.readOffset] = filtered;
                    if (++filter.readOffset >= 887) {
                        filter.readOffset = 0;
                    }
                    int i = filter.readOffset;
                    for (int j = 0; j < 887; j++) {
                        convolved += filter.windowCoefficients[j] * filter.realBuffer[i];
                        if (++i >= 887) i = 0;
                    }
                }
                filter.binIndexes[offset] = filtered;
                // The output is the delayed filtered value minus the convolution over the most
                // recent filtered values, truncated to int.
                state.accumulate(heart - (int)convolved, 1);
            } else {
                filter.binIndexes[filter.frameCount] = filtered;
            }

            filter.frameCount++;
        }
    }

    @Override
    public void onSamples(@NonNull DeviceState state, @NonNull int[][] samples, int mode, boolean run) {}

    @Override
    public void onSamplesWithMap(@NonNull DeviceState state, @NonNull byte[] raw, int mapper, boolean run, int[] map) {

    }

    @Override
    public byte[] buildPayload(DeviceState state) {
        if (state.payload == null) {
            List<byte[]> groups = state.frames.get(1);
            // Returns null without caching when channel 1 has no frames, so a later call tries
            // again.
            if(groups == null) return null;
            // Each group gets a 24-byte slot; for example, 3 groups give 72 bytes, and a shorter
            // group leaves zeros at the end of its slot.
            byte[] payload = new byte[24 * groups.size()];
            for (int i = 0; i < groups.size(); i++) {
                byte[] copy = groups.get(i);
                System.arraycopy(copy, 0, payload, i * 24, copy.length);
            }
            // Once cached, the payload is returned unchanged even if state.frames changes later.
            state.payload = payload;
        }
        return state.payload;
    }

    public static final Parcelable.Creator<WeCardioParser> CREATOR = new Parcelable.Creator<WeCardioParser>() {
        @Override
        public WeCardioParser createFromParcel(Parcel in) {
            return new WeCardioParser(in);
        }

        @Override
        public WeCardioParser[] newArray(int size) {
            return new WeCardioParser[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order filterEnabled, then filter, matching the reads in the Parcel constructor.
        dest.writeByte(filterEnabled ? (byte)1 : (byte)0);
        dest.writeParcelable(filter, flags);
    }

    public WeCardioParser(Parcel in) {
        filterEnabled = in.readByte() != 0;
        filter = in.readParcelable(FilterState.class.getClassLoader());
    }
}
