/*
 * Turns blocks of multi-channel samples into recorded byte batches and per-channel output for a
 * DeviceState. onSamples can pack a block into one interleaved 16-bit batch through appendData. It
 * then either forwards each channel's samples unchanged, or passes every value through that
 * channel's SmoothingFilter and emits one delayed, filtered value per input once the filter has
 * seen 120 values. buildPayload later joins the stored batches into one array and caches it on the
 * state. The flag, config and filters survive Parcel round trips, written and read in matching
 * order.
 */
package app.device;

import android.os.Parcel;

import androidx.annotation.NonNull;

import app.util.bytes.ByteUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 数据帧编解码器
 */
public class DataFrameCodec implements FrameParser {

    /**
     * When true, onSamples sends each value through filters[c] and addSample; when false, whole
     * channel arrays go to addSamples.
     */
    public boolean filterEnabled;
    public Processor config;
    /**
     * One filter per channel row, indexed by c in onSamples, so at most 12 rows can be filtered.
     */
    public SmoothingFilter[] filters;
    public DataFrameCodec() {
        this.config = new Processor();
        this.filters = new SmoothingFilter[12];
        for (int i = 0; i < 12; i++) {
            filters[i] = new SmoothingFilter();
        }
    }

    @Override
    public void onSamples(@NonNull DeviceState state, @NonNull int[][] channels, int channelCount, boolean record) {
        // Precondition: channels has at least 12 rows of equal length, since rows 0 to 11 are read
        // for every column.
        if (record) {
            //打包一个batch的波形
            int w = channels.length, h = channels[0].length;
            // Each sample column takes 24 bytes, twelve 16-bit values, stored at offset i * w * 2;
            // with 12 rows of 64 samples the batch is 1536 bytes and column 5 starts at byte 120.
            byte[] samples = new byte[w * h * Short.BYTES];
            for (int i = 0; i < channels[0].length; i++) {
                int[] channel = new int[12];
                channel[0] = channels[0][i];
                channel[1] = channels[1][i];
                channel[2] = channels[2][i];
                channel[3] = channels[3][i];
                channel[4] = channels[4][i];
                channel[5] = channels[5][i];
                channel[6] = channels[6][i];
                channel[7] = channels[7][i];
                channel[8] = channels[8][i];
                channel[9] = channels[9][i];
                channel[10] = channels[10][i];
                channel[11] = channels[11][i];
                byte[] bytes = new byte[24];
                for (int c = 0; c < 12; c++) {
                    // Each converted value is placed from byte c * 2 of the 24-byte column, so
                    // channel 3 starts at byte 6.
                    byte[] cs = ByteUtils.shortToLeBytes(channel[c]);
                    System.arraycopy(cs, 0, bytes, c * 2, cs.length);
                }
                System.arraycopy(bytes, 0, samples, i * w * Short.BYTES, 24);
            }
            // The whole block is appended as a single batch under id 1, the id buildPayload later
            // looks up in state.channelData.
            state.appendData(samples, 1);
        }
        for (int c = 0; c < channels.length; c++) {
            if (filterEnabled) {
                //滤波处理
                SmoothingFilter filter = filters[c];
                int[] channel = channels[c];
                // Channel codes passed to the state are 1-based.
                int code = c + 1;
                for (int val : channel) {
                    int out = 0;
                    // The first 120 values of a channel only fill the delay line and produce no
                    // output; from the 121st value on, each input emits one result.
                    if (filter.sampleIndex >= 120) {
                        // pos is the slot holding the value received 120 inputs earlier, read here
                        // before it is overwritten below.
                        int pos = filter.sampleIndex % 120;
                        int sample = filter.samples[pos];
                        // A pending reset clears every buffer and restarts the count, and the
                        // delayed value is still emitted, unfiltered, because out stays 0.
                        if (filter.resetPending) {
                            Arrays.fill(filter.window, 0);
                            Arrays.fill(filter.scratch, 0);
                            Arrays.fill(filter.samples, 0);
                            filter.bufferIndex = 0;
                            filter.sampleCount = 0;
                            filter.sampleIndex = 0;
                            filter.resetPending = false;
                        } else {
                            //窗值累积写入
                            filter.window[filter.bufferIndex] = val;
                            // After the write, bufferIndex points at the oldest value, so the sum
                            // below walks the window from oldest to newest, wrapping at 241.
                            if (++filter.bufferIndex >= 241)
                                filter.bufferIndex = 0;
                            int pos0 = filter.bufferIndex;
                            double v = 0.0d;
                            //FIR滤波器
                            for (int i = 0; i < 241; i++) {
                                v += filter.coefficients[i] * filter.window[pos0];
                                if (++pos0 >= 241) {
                                    pos0 = 0;
                                }
                            }
                            out = (int) v;
                        }
                        // The delayed sample minus the FIR output; the 120-value delay matches the
                        // middle of the 241 mirrored coefficients, so both refer to the same
                        // moment.
                        state.addSample(sample - out, code);
                        filter.samples[pos] = val;
                    } else {
                        filter.samples[filter.sampleIndex] = val;
                    }
                    ++filter.sampleIndex;
                }
            } else {
                state.addSamples(channels[c], c + 1, record);
            }
        }
    }

    @Override
    public void onSamplesWithMap(@NonNull DeviceState state, @NonNull byte[] data, int channels, boolean reset, int[] values) {

    }

    @Override
    public void onPacket(@NonNull DeviceState state, @NonNull byte[] bytes, int channels, boolean reset) {

    }

    @Override
    public byte[] buildPayload(DeviceState state) {
        // The merged payload is built once and cached; while state.payload is non-null, later
        // batches are not merged in.
        if (state.payload == null) {
            List<byte[]> bytes = state.channelData.get(1);
            if (bytes == null) {
                // No recorded batches yields null rather than an empty array.
                return null;
            }
            //合并每个batch
            byte[] result = new byte[bytes.size() * 12 * 64 * Short.BYTES];
            for (int i = 0; i < bytes.size(); ++i) {
                byte[] arr = bytes.get(i);
                System.arraycopy(arr, 0, result, i * 12 * 64 * Short.BYTES, arr.length);
            }
            state.payload = result;
        }
        return state.payload;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Field order here must match the Parcel constructor below.
        parcel.writeByte((byte) (this.filterEnabled ? 1 : 0));
        parcel.writeParcelable(this.config, i);
        parcel.writeTypedArray(this.filters, i);
    }

    public DataFrameCodec(Parcel in) {
        this.filterEnabled = in.readByte() != 0;
        this.config = in.readParcelable(Processor.class.getClassLoader());
        this.filters = in.createTypedArray(SmoothingFilter.CREATOR);
    }

    public static final Creator<DataFrameCodec> CREATOR = new Creator<DataFrameCodec>() {
        @Override
        public DataFrameCodec createFromParcel(Parcel in) {
            return new DataFrameCodec(in);
        }

        @Override
        public DataFrameCodec[] newArray(int size) {
            return new DataFrameCodec[size];
        }
    };
}
