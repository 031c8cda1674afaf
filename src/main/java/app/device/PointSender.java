/*
 * Splits interleaved two-channel sample packets into six channels, four of them derived from the
 * two measured ones, and sends each channel either to a Processor or straight into DeviceState.
 * onSamplesWithMap de-interleaves a packet using a 1-based channel order given by the caller.
 * buildPayload joins the stored channel-1 packets into 24-byte slots and caches the result in the
 * state. useProcessor picks the destination for every channel and is parceled together with the
 * processor.
 */
package app.device;

import android.os.Parcel;
import android.util.Log;

import androidx.annotation.NonNull;

import app.util.bytes.ByteUtils;

import java.util.Arrays;
import java.util.List;

public class PointSender implements FrameParser {

    public boolean useProcessor;
    public Processor processor;

    @Override
    public byte[] buildPayload(DeviceState state) {
        // Once a payload is cached it is returned as it is, so packets stored later are left out.
        // With no channel-1 list the result is null, and an empty list caches an empty array.
        if (state.payload == null) {
            List<byte[]> packets = state.packetsByChannel.get(1);
            if (packets == null) return null;
            // 计算总长度（单包长度 × 包数量）
            int packageLength = 24;
            Log.d("Falcon", "单包长度 packageLength:    " + packageLength);
            // Packet i is copied to offset i * 24; a packet shorter than 24 bytes leaves zero
            // padding after it.
            byte[] payload = new byte[packageLength * packets.size()];
            for (int i = 0; i < packets.size(); i++) {
                byte[] src = packets.get(i);
                // 将每个包数据复制到 payload 中的相应位置
                System.arraycopy(src, 0, payload, i * packageLength, src.length);
            }
            state.payload = payload;
        }
        return state.payload;
    }

    @Override
    public void onPacket(@NonNull DeviceState state, @NonNull byte[] samples, int protocolVersion, boolean enableEncoding) {
        // The loop reads values 0 through 11, so samples needs at least 24 bytes, or an
        // ArrayIndexOutOfBoundsException is thrown.
        int[] original = toShortArray(samples);
        int[][] signal = new int[6][6];
        for (int i = 0; i < signal[0].length; i++) {
            signal[0][i] = original[i * 2];
            signal[1][i] = original[i * 2 + 1];

            // Derived channels are computed only when both measured values exceed 100. For 200 and
            // 300 they are 100, -250, 50 and 200; otherwise they stay 0.
            if (signal[0][i] > 100 && signal[1][i] > 100) {
                signal[2][i] = signal[1][i] - signal[0][i];
                signal[3][i] = (int) ((signal[0][i] + signal[1][i]) * (-0.5));
                signal[4][i] = signal[0][i] - (int) (signal[1][i] * 0.5);
                signal[5][i] = signal[1][i] - (int) (signal[0][i] * 0.5);
            }else {
                signal[2][i] = 0;
                signal[3][i] = 0;
                signal[4][i] = 0;
                signal[5][i] = 0;
            }
        }

        // Rows 0 to 5 are delivered as channels 1 to 6.
        for (int i = 0; i < signal.length; i++) {
            if (useProcessor) {
                processor.process(signal[i], state, i + 1);
            } else {
                state.addSamples(signal[i], i + 1, enableEncoding);
            }
        }
    }

    @Override
    public void onSamples(@NonNull DeviceState state, @NonNull int[][] samplesPerChannel, int protocolVersion, boolean enableEncoding) {
    }

    @Override
    public void onSamplesWithMap(@NonNull DeviceState state, @NonNull byte[] samples, int protocolVersion, boolean enableEncoding, int[] channelOrder) {
        int[] original = toShortArray(samples);
        Log.d("Falcon", "convert_points:   " + Arrays.toString(original));


        // Each row holds six values, so a packet can carry at most six values per channel. With
        // two channels, [a0, b0, a1, b1, ...] puts the a values in row 0 and the b values in row
        // 1.
        int[][] signal = new int[channelOrder.length][6];
        for (int i = 0; i < original.length; i += channelOrder.length) {
            for (int j = 0; j < channelOrder.length; j++) {
                signal[j][i / channelOrder.length] = original[i + j];
            }
        }

        Log.d("Falcon", "convert_showdata[0]:   " + Arrays.toString(signal[0]));
        Log.d("Falcon", "------keepData------:   " + enableEncoding);

        for (int i = 0; i < channelOrder.length; i++) {
            // Entries of channelOrder are 1-based row numbers. With {2, 1}, output channel 1 gets
            // row 1 and channel 2 gets row 0.
            int channelIndex = channelOrder[i];
            if (useProcessor) {
                processor.process(signal[channelIndex - 1], state, i + 1);
            } else {
                state.addSamples(signal[channelIndex - 1], i + 1, enableEncoding);
            }
        }
    }

    @NonNull
    public final int[] toShortArray(byte[] data) {
        // Bytes are read in pairs through bytesToUnsignedLE, so a trailing odd byte is ignored.
        int[] originalSignal = new int[data.length / 2]; // 每个 short 用 2 个 byte 表示
        for (int i = 0; i < data.length / 2; i++) {
            originalSignal[i] = ByteUtils.bytesToUnsignedLE(data[i * 2], data[i * 2 + 1]);
        }
        return originalSignal;
    }

    public PointSender() {
        processor = new Processor();
    }

    /**
     * Reads useProcessor and then processor, matching writeToParcel.
     */
    public PointSender(Parcel in) {
        useProcessor = in.readByte() != 0;
        processor = in.readParcelable(Processor.class.getClassLoader());

    }

    public static final Creator<PointSender> CREATOR = new Creator<PointSender>() {
        @Override
        public PointSender createFromParcel(Parcel in) {
            return new PointSender(in);
        }

        @Override
        public PointSender[] newArray(int size) {
            return new PointSender[size];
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
