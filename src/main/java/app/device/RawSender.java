/*
 * Handles single-channel packets. onPacket may store the raw packet for channel 1, then converts
 * it to unsigned 16-bit values and passes them to a Processor or DeviceState. buildPayload later
 * joins the stored channel-1 packets into 40-byte slots and caches the result, so packets must be
 * stored before the payload is first built. The map and multi-channel entry points do nothing.
 */
package app.device;

import android.os.Parcel;

import androidx.annotation.NonNull;

import app.util.bytes.ByteUtils;

import java.util.List;

public class RawSender implements FrameParser {

    public boolean useProcessor;
    public Processor processor;


    @Override
    public byte[] buildPayload(DeviceState state) {
        // The first built payload is cached in the state and returned unchanged on later calls;
        // with no channel-1 list the result is null.
        if (state.payload == null) {
            List<byte[]> packets = state.packetsByChannel.get(1);
            if (packets == null) return null;
            // 计算总长度（单包长度 × 包数量）
            int singleLength = 40;
            byte[] payload = new byte[singleLength * packets.size()];
            for (int i = 0; i < packets.size(); i++) {
                byte[] src = packets.get(i);
                // 将每个包数据复制到 payload 中的相应位置
                System.arraycopy(src, 0, payload, i * singleLength, src.length);
            }
            state.payload = payload;
        }
        return state.payload;
    }


    @Override
    public void onPacket(@NonNull DeviceState state, @NonNull byte[] samples, int protocolVersion, boolean enableEncoding) {

        // The raw bytes are stored before conversion, and only when encoding is enabled; these are
        // what buildPayload joins.
        if (enableEncoding) state.storePacket(samples, 1);
        // Bytes are read in pairs, so a trailing odd byte is ignored.
        int[] original = new int[samples.length / 2]; // 每个 short 用 2 个 byte 表示
        for (int i = 0; i < samples.length / 2; i++) {
            original[i] = ByteUtils.bytesToUnsignedLE(samples[i * 2], samples[i * 2 + 1]);
        }

        // useProcessor picks whether the values go to the processor or directly into the state as
        // channel 1.
        if (useProcessor) {
            processor.process(original, state, 1);
        } else {
            state.addSamples(original, 1, enableEncoding);
        }
    }


    @Override
    public void onSamplesWithMap(@NonNull DeviceState state, @NonNull byte[] samples, int protocolVersion, boolean enableEncoding, int[] channelOrder) {

    }

    @Override
    public void onSamples(@NonNull DeviceState state, @NonNull int[][] samplesPerChannel, int protocolVersion, boolean enableEncoding) {

    }


    public RawSender() {
        processor = new Processor();
    }

    /**
     * Reads the flag and then the processor, in writeToParcel order.
     */
    public RawSender(Parcel in) {
        useProcessor = in.readByte() != 0;
        processor = in.readParcelable(Processor.class.getClassLoader());
    }

    public static final Creator<RawSender> CREATOR = new Creator<RawSender>() {
        @Override
        public RawSender createFromParcel(Parcel in) {
            return new RawSender(in);
        }

        @Override
        public RawSender[] newArray(int size) {
            return new RawSender[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (useProcessor ? 1 : 0));
        dest.writeParcelable(processor, flags);
    }
}
