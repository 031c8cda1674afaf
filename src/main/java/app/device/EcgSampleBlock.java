/*
 * Turns ECG packets into frame samples and collects a stored recording sent in chunks. Type 1
 * packets are appended raw to the frame when recording, split into two-byte points and passed to
 * the SampleFilter or straight to the frame; type 2 packets grow data until a 10-byte end marker
 * arrives, which resets the receive state. buildPayload joins the frame's channel 1 sections at a
 * 20-byte stride.
 */
package app.device;

import android.os.Parcel;

import androidx.annotation.NonNull;

import app.util.bytes.ByteUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class EcgSampleBlock implements BlockInterface {
    public SampleFilter state;
    public byte[] data; //正在接收的存储数据
    /**
     * End-of-transfer marker: a type 2 packet must be exactly 10 bytes and match it byte for byte.
     */
    public final byte[] emptyBytes = {0, 0, -1, -1, 1, 0, -2, -1, 0, 0};
    public boolean compressed; //为true时交给SampleFilter处理
    public boolean finished; //为true时表示正在接收存储数据

    public float progress; //存储数据的接收进度

    public static final Creator<EcgSampleBlock> CREATOR = new Creator<EcgSampleBlock>() {
        @Override
        public EcgSampleBlock createFromParcel(Parcel source) {
            return new EcgSampleBlock(source);
        }

        @Override
        public EcgSampleBlock[] newArray(int size) {
            return new EcgSampleBlock[size];
        }
    };

    @Override
    public byte[] buildPayload(DataFrame frame) {
        // Each section must be at most 20 bytes, and a shorter one leaves zeros after it: three
        // sections give 60 bytes. The cached payload is returned while non-null, and no channel 1
        // sections gives null.
        if (frame.payload == null) { //数据为空时重新拼接
            List<byte[]> list = frame.sections.get(1);
            if (list == null) {
                return null;
            }
            byte[] result = new byte[list.size() * 20]; //每段20字节
            for (int i = 0; i < list.size(); i++) {
                byte[] section = list.get(i);
                System.arraycopy(section, 0, result, i * 20, section.length);
            }
            frame.payload = result; //更新数据
        }
        return frame.payload;
    }


    //数据块处理
    @Override
    public void onPacket(@NonNull DataFrame frame, @NonNull byte[] packet, int type, boolean calibration) {
            // Packets of a type other than 1 or 2 are ignored.
            if (type == 1) { //心电数据
                // calibration carries the recording flag from the device; only then is the raw
                // packet appended to channel 1.
                if (calibration) {
                    frame.append(packet, 1); //记录数据
                }
                // An odd trailing byte is ignored: a 25-byte packet gives 12 points.
                int[] data = new int[packet.length / 2];
                for (int i = 0; i < packet.length / 2; i++) { //每两个字节一个点
                    data[i] = ByteUtils.bytesToUnsignedLE(packet[i * 2], packet[i * 2 + 1]);
                }
                if (compressed) {
                    state.process(data, frame, 1);
                } else {
                    frame.pushSamples(data, 1, calibration);
                }
            } else if (type == 2) { //存储类型的数据
                if (packet.length == 1) {
                    byte battery = packet[0];
                } else if (packet.length == 10 && Arrays.equals(packet, emptyBytes)) {
                    //接收结束
                    finished = false;
                    progress = 0;
                    if (data != null) {
                        if (data.length < 12) {
                            long startTime = System.currentTimeMillis();
                        } else {
                            // Stored data starts with 6 bytes of year offset from 2000, month,
                            // day, hour, minute and second, then the name, then 6 trailing bytes
                            // left out of it: 30 bytes give an 18-byte name from offset 6.
                            byte[] fileName = new byte[data.length - 12];
                            System.arraycopy(data, 6, fileName, 0, fileName.length);
                            //前6字节为年月日时分秒
                            byte[] startTimeArr = Arrays.copyOf(data, 6);
                            Calendar cal = Calendar.getInstance();
                            cal.set(2000 + startTimeArr[0], startTimeArr[1] - 1, startTimeArr[2], startTimeArr[3], startTimeArr[4], startTimeArr[5]);
                            long startTime = cal.getTimeInMillis();
                        }
                        data = null;
                    }
                } else { //追加到已接收的数据后面
                    // The first chunk after a marker starts a fresh buffer; later chunks are
                    // appended by growing a copy.
                    if (!finished) {
                        finished = true;
                        data = new byte[0]; //空数据
                    }
                    data = Arrays.copyOf(data, data.length + packet.length);
                    System.arraycopy(packet, 0, data, data.length - packet.length, packet.length);
                    // Each chunk adds 0.05 to progress, and the end marker resets it to 0.
                    progress += 0.05f; //记录接收进度
                }
            }
        }

    @Override
    public void onSamples(@NonNull DataFrame frame, @NonNull int[][] data, int type, boolean calibration) {

    }

    @Override
    public void onSamplesWithMap(@NonNull DataFrame frame, @NonNull byte[] packet, int type, boolean encryption, int[] channelMap) {

    }

    public EcgSampleBlock() {
        state = new SampleFilter();
    }

    /**
     * Reads fields in writeToParcel's order; emptyBytes is final and rebuilt rather than parceled.
     */
    public EcgSampleBlock(Parcel in) {
        this.data = in.createByteArray();
        this.finished = in.readByte() != 0;
        this.progress = in.readFloat();
        this.compressed = in.readByte() != 0;
        this.state = in.readParcelable(SampleFilter.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(this.data);
        dest.writeByte(this.finished ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.progress);
        dest.writeByte(this.compressed ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.state, flags);
    }
}
