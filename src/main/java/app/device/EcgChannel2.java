/*
 * Drives a second ECG device type whose notifications carry framed sample blocks. Each sample
 * frame is decoded, scaled, cut to two of every five samples, re-encoded as two bytes per sample
 * and handed to filterSamples, the parser and the listener. Here connection is reported as soon as
 * notifications are ready, and buildPacket frames commands with a trailing XOR checksum. Progress
 * is not parceled, so a restored instance starts at zero.
 */
package app.device;

import android.os.Parcel;
import android.util.Log;

import androidx.annotation.NonNull;

import app.analytics.AnalyticsHelper;
import app.ble.BleManager;
import app.ble.device.BleDevice;
import app.ble.exception.BleException;
import app.connect.ConnectionListener;
import app.util.bytes.ByteUtils;

public class EcgChannel2 extends BaseDevice {

    public final byte[] header = new byte[]{};
    public float progress;

    public EcgChannel2() {
        parser = new RawSender();
        heartRateMeter = new HeartRateMeter(200);
    }


    @Override
    public void startListening(@NonNull DeviceState state, BleDevice device, ConnectionListener listener, boolean reset) {
        String service = AnalyticsHelper.uuidOf("0001").toString();
        String characteristic = AnalyticsHelper.uuidOf("0003").toString();
        BleManager.BleSender.startNotify(device, service, characteristic, new app.ble.callback.DataCallback() {
            @Override
            public void onReady() {
                Log.d("", "监听心电成功");

                // As in the other device, progress is zeroed only when reset is false.
                if (!reset) progress = 0;

                // No start command is written; readiness of notifications alone counts as
                // connected.
                listener.onConnected();
            }

            @Override
            public void onData(byte[] data) {
                // Grows by 0.1 per notification, so a threshold of 5 is passed after about 50
                // notifications.
                progress = progress + 0.1f;
                listener.onProgress(progress);

                // Byte 2 marks the frame kind: 1 carries samples, while 64 only has byte 4 logged.
                if (data != null && data[0] == header[0] && data[1] == header[1] && data[2] == 1) {
                    // Byte 3 counts one extra byte beyond the sample bytes, so a value of 21 gives
                    // (21 - 1) / 2 = 10 samples; frames of three bytes or fewer give none, and max
                    // keeps the count from going negative.
                    int signalLength = data.length > 3 ? Math.max(0, ((data[3] & 0xFF) - 1) / 2) : 0;
                    int[] originalSignal = new int[signalLength];

                    // Samples start at byte 5. The bound length - 1 keeps i + 1 in range, and a
                    // frame shorter than its count leaves the remaining slots at zero.
                    for (int i = 5, j = 0; i < data.length - 1 && j < signalLength; i += 2, j++) {
                        // The value is subtracted from 3300, then offset by 32768 and scaled by
                        // 840 / 220 in int arithmetic. The multiplication comes first and the
                        // division truncates toward zero.
                        int value = 3300 - ByteUtils.bytesToUnsignedLE(data[i], data[i + 1]);
                        originalSignal[j] = (value - 32768) * 840 / 220;
                    }

                    // From each group of five decoded samples only positions 1 and 2 are kept, so
                    // 10 samples become 4, taken from indexes 1, 2, 6 and 7.
                    int samples = originalSignal.length * 2 / 5;
                    int[] signal = new int[samples];
                    int index = 0;
                    for (int i = 0; i < originalSignal.length / 5; i++) {
                        signal[index++] = originalSignal[i * 5 + 1];
                        signal[index++] = originalSignal[i * 5 + 2];
                    }

                    // Each kept value becomes two bytes from shortToBytes, in the order it returns
                    // them; the parser and the listener get these bytes, while filterSamples gets
                    // the int array.
                    byte[] bytes = new byte[signal.length * 2]; // 每个 int 转换为 2 个 byte
                    int index1 = 0;
                    for (int value : signal) {
                        byte[] temp = ByteUtils.shortToBytes(value);
                        bytes[index1++] = temp[0];
                        bytes[index1++] = temp[1];
                    }

                    filterSamples(signal);
                    // The parser receives true only once useThreshold is set and progress exceeds
                    // threshold.
                    parser.onPacket(state, bytes, 1, progress > threshold && useThreshold);
                    listener.onData(bytes);

                } else if (data != null && data.length > 4 && data[0] == header[0] && data[1] == header[1] && data[2] == 64){
                    Log.d("", "" + data[4]);
                }
            }

            @Override
            public void onError(BleException t) {
                Log.d("", "监听心电失败: " + t);
                listener.onError(t);
            }
        });
    }

    @Override
    public int getDeviceType() {
        return 1;
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public int getSampleRate() {
        return 200;
    }

    @Override
    public int getPacketSize() {
        return 840;
    }


    /**
     * Layout is opcodes, command, data length, data and a checksum byte. A null data counts as
     * empty, but opcodes must not be null. For example, opcodes {0x01}, command 0x02 and data
     * {0x03} give 01 02 01 03 01.
     */
    @Override
    public byte[] buildPacket(byte[] opcodes, int command, byte[] data) {
        int dataLength = data != null ? data.length : 0;
        int totalLength = opcodes.length + 1 + 1 + dataLength + 1;
        byte[] fullCmd = new byte[totalLength];
        int pos = 0;
        // 写入 opcodes
        System.arraycopy(opcodes, 0, fullCmd, pos, opcodes.length);
        pos += opcodes.length;
        // 写入 command和数据长度
        fullCmd[pos++] = (byte) (command & 0xFF);
        // Only the low 8 bits of the length are kept, so 256 data bytes are announced as 0.
        fullCmd[pos++] = (byte) (dataLength & 0xFF);
        // 写入 data
        if (data != null) {
            System.arraycopy(data, 0, fullCmd, pos, data.length);
            pos += data.length;
        }
        // 计算校验和
        int sum = 0x00;
        // The loop stops before the last slot, which the checksum fills. Sign extension of the
        // bytes does not affect the result, because only the low 8 bits are written.
        for (int i = 0; i < fullCmd.length - 1; i++) {
            sum ^= fullCmd[i];
        }
        // 写入 sum
        fullCmd[pos++] = (byte) (sum & 0xFF);
        return fullCmd;
    }


    /**
     * Reads parser, flag and threshold in writeToParcel order; progress is not restored and stays
     * 0.
     */
    public EcgChannel2(Parcel in) {
        parser = in.readParcelable(FrameParser.class.getClassLoader());
        useThreshold = in.readByte() != 0;
        threshold = in.readInt();
        heartRateMeter = new HeartRateMeter(200);
    }

    public static final Creator<EcgChannel2> CREATOR = new Creator<EcgChannel2>() {
        @Override
        public EcgChannel2 createFromParcel(Parcel in) {
            return new EcgChannel2(in);
        }

        @Override
        public EcgChannel2[] newArray(int size) {
            return new EcgChannel2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(parser, flags);
        dest.writeByte((byte) (useThreshold ? 1 : 0));
        dest.writeInt(threshold);
    }
}
