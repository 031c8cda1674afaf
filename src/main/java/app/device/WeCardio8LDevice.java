/*
 * Drives a 12-channel BLE recorder. Commands and a time sync are written as checksummed packets to
 * one characteristic, status notifications arrive on a second and go to a StatusListener, and
 * waveform notifications arrive on a third. Waveform chunks build up in a shared ByteBuffer until
 * extractFrame can cut out a frame bounded by the four-byte marker. parsePoints decodes that frame
 * into 12 rows of samples, and readWaveform stretches the first row to 320 points, passes all rows
 * to the parser and sends them on packed two bytes per sample. startListening must run before
 * status packets can reach the listener field, and the frame state in buffer, frameStart and
 * frameEnd carries over between notifications.
 */
package app.device;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;

import f.c.a.a.WaveformListener;
import f.c.a.a.StatusListener;
import f.c.a.a.WriteListener;
import f.c.b.d.k_2;
import app.util.bytes.ByteUtils;
import app.util2.BleUuids;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class WeCardio8LDevice extends BaseDevice {
    /**
     * Only the parser, autoReset and deviceIndex survive a parcel round trip; the heart rate meter
     * is rebuilt in both constructors.
     */
    public static final Parcelable.Creator<WeCardio8LDevice> CREATOR = new Parcelable.Creator<WeCardio8LDevice>() {
        @Override
        public WeCardio8LDevice createFromParcel(Parcel in) {
            return new WeCardio8LDevice(in);
        }

        @Override
        public WeCardio8LDevice[] newArray(int size) {
            return new WeCardio8LDevice[size];
        }
    };
    /**
     * Holds waveform notification bytes between calls to extractFrame. It is created lazily with
     * 2000 bytes of capacity and cleared when a new read starts or when the next chunk would reach
     * that capacity.
     */
    public ByteBuffer buffer;
    /**
     * Two leading bytes of every outgoing packet built by sendCommand and syncTime;
     * isStartProgressPacket and notifyService check incoming status packets for the same two
     * values.
     */
    public final byte[] header = new byte[]{-96, -95};
    /**
     * Four-byte marker that both opens and closes each waveform frame; extractFrame keeps the
     * closing marker in the buffer so it opens the next frame.
     */
    public static final byte[] footer = new byte[]{-86, 85, -86, 85};
    /**
     * Set by startListening and read by notifyService; while it is null, decoded status packets
     * are dropped.
     */
    public StatusListener listener;
    /**
     * Fraction of the waveform read done. It rises by 1/64 per complete frame, so 64 frames reach
     * 1.0, and readWaveform resets it.
     */
    public float progress = 0.0F;
    /**
     * Absolute buffer index where the opening marker was found, or -1 while it is still being
     * searched for.
     */
    public int frameStart = -1;
    /**
     * Absolute buffer index where the closing marker starts, or -1; both indices go back to -1
     * once a frame is cut out.
     */
    public int frameEnd = -1;

    /**
     * Default construction creates a fresh DataFrameCodec parser, while the parcel constructor
     * restores the parser from the parcel instead.
     */
    public WeCardio8LDevice() {
        this.parser = new DataFrameCodec();
        this.heartRateMeter = new HeartRateMeter(320);
    }

    /**
     * Reads fields in the same order writeToParcel writes them; changing one side without the
     * other misreads the parcel.
     */
    public WeCardio8LDevice(Parcel in) {
        this.parser = in.readParcelable(FrameParser.class.getClassLoader());
        this.autoReset = in.readByte() != 0;
        this.deviceIndex = in.readInt();
        this.heartRateMeter = new HeartRateMeter(320);
    }

    @Override
    public String getName() {
        return "WeCardio 8L";
    }

    @Override
    public boolean supportsHistory() {
        return false;
    }

    @Override
    public int adUnit() {
        return 102;
    }

    @Override
    public int passageNumber() {
        return 12;
    }

    @Override
    public int sampling() {
        return 64;
    }

    @Override
    public void sendCommand(f.c.b.e.b bleDevice, int command, final WriteListener gattCallback) {
        String serv = BleUuids.fromShort(65441).toString();
        String chara = BleUuids.fromShort(65442).toString();
        byte[] rawData = this.buildPacket(this.header, command, null);
        f.c.b.a.a_2.a.c(bleDevice, serv, chara, rawData, new k_2() {
            @Override
            public void a(f.c.b.f.a exception) {
                gattCallback.onWriteFailure(exception);
            }

            @Override
            public void b(int length, int dataType, byte[] data) {
                gattCallback.onWriteSuccess(length, dataType, data);
            }
        });
    }

    // Packet layout: header | length | command | payload | XOR checksum of all preceding bytes
    @Override
    public byte[] buildPacket(byte[] header, int command, byte[] data) {
        int dataLen = 0;
        if (data != null) {
            dataLen = data.length;
        }

        // dataLen counts the command byte plus the payload; with a 9-byte payload it is 10, and
        // size is 2 + 10 + 1 + 1 = 14.
        dataLen = dataLen + 1;
        int size = header.length + dataLen + 1 + 1;
        byte[] packet = new byte[size];
        System.arraycopy(header, 0, packet, 0, header.length);
        int pos = header.length;
        packet[pos++] = (byte) (dataLen & 255);
        packet[pos++] = (byte) (command & 255);
        if (data != null) {
            System.arraycopy(data, 0, packet, pos, data.length);
            pos += data.length;
        }

        int xor = 0;

        // The XOR covers every byte except the last slot, which is where the checksum goes. Bytes
        // are sign-extended into the int, so the mask below keeps only the low eight bits.
        for (int i = 0; i < size - 1; ++i) {
            xor ^= packet[i];
        }

        packet[pos] = (byte) (xor & 255);
        return packet;
    }

    @Override
    public void syncTime(f.c.b.e.b bleDevice, Map<String, String> paramsMap, final WriteListener gattCallback) {
        long time = 0L;
        int week = 0;

        // A missing or non-numeric day or time makes parseInt or parseLong throw; the failure is
        // reported through gattCallback and nothing is written.
        try {
            String param = paramsMap.get("day");
            week = Integer.parseInt(param);
            time = Long.parseLong(paramsMap.get("time"));
        } catch (Exception e) {
            e.printStackTrace();
            gattCallback.onWriteFailure(new f.c.b.f.a(e.getMessage()));
            return;
        }

        String serv = BleUuids.fromShort(65441).toString();
        String chara = BleUuids.fromShort(65442).toString();
        byte nullone = ByteUtils.parseBinaryByte("");
        // time is epoch milliseconds, split into fields in the default time zone of
        // Calendar.getInstance.
        Date time1 = new Date(time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time1);
        // The year is sent as an offset from 2000, and the month is raised by one because
        // Calendar.MONTH is 0-based, so March is sent as 3.
        byte[] dateTime = new byte[]{(byte) (calendar.get(Calendar.YEAR) - 2000), (byte) (calendar.get(Calendar.MONTH) + 1), (byte) calendar.get(Calendar.DAY_OF_MONTH),
                (byte) calendar.get(Calendar.HOUR_OF_DAY), (byte) calendar.get(Calendar.MINUTE), (byte) calendar.get(Calendar.SECOND)};
        byte null7 = ByteUtils.parseBinaryByte("");
        // Nine-byte payload: a byte from ByteUtils.parseBinaryByte, the day value, six date-time
        // bytes, and a second parseBinaryByte byte. It is sent as command 1.
        byte[] timedata = new byte[9];

        timedata[0] = nullone;
        timedata[1] = (byte) week;
        System.arraycopy(dateTime, 0, timedata, 2, 6);
        timedata[8] = null7;
        byte[] data = buildPacket(header, 1, timedata);
        f.c.b.a.a_2.a.c(bleDevice, serv, chara, data, new k_2() {
            @Override
            public void a(f.c.b.f.a exception) {
                gattCallback.onWriteFailure(exception);
            }

            @Override
            public void b(int length, int type, byte[] data) {
                gattCallback.onWriteSuccess(length, type, data);
            }
        });
    }

    @Override
    public void startListening(f.c.b.e.b bleDevice, final StatusListener listener) {
        // Stored so that notifyService, called from this callback, can reach the listener.
        this.listener = listener;
        String serv = BleUuids.fromShort(65457).toString();
        String chara = BleUuids.fromShort(65458).toString();
        f.c.b.a.a_2.a.b(bleDevice, serv, chara, new f.c.b.d.e_2() {
            @Override
            public void a(byte[] data) {
                // Start progress packets go straight to onProgress with the value at index 4;
                // every other packet is decoded by notifyService.
                if (data != null) {
                    if (WeCardio8LDevice.this.isStartProgressPacket(data)) {
                        listener.onProgress(data[4]);
                    } else {
                        WeCardio8LDevice.this.notifyService(data);
                    }

                    if (WeCardio8LDevice.this.isPreparePacket(data)) {
                        byte prepareType = data[1];
                    }
                }
            }

            @Override
            public void c() {
                Log.e("TorvovikDeviceManager", "notifyService:onDataSuccess");
            }

            @Override
            public void b(f.c.b.f.a exception) {
                listener.onFailure(exception);
            }
        });
    }

    /**
     * True for a status packet with the two header bytes, type 7 at index 3, and enough length to
     * carry the progress byte at index 4.
     */
    private boolean isStartProgressPacket(byte[] data) {
        return (data.length > 4 && data[0] == -96 && data[1] == -95 && 7 == data[3]);
    }

    /**
     * Dispatches on the type byte at index 3 after checking the header. Each case first checks
     * that the packet is long enough for the bytes it reads, and ignores it otherwise.
     */
    private void notifyService(byte[] data) {
        Calendar calendar;
        int month;
        int day;
        int hour;
        int min;
        int ss;
        if (data != null && data.length > 3 && data[0] == -96 && data[1] == -95) {
            byte type = data[3];
            switch (type) {
                case 2:
                    // Type 2 carries a config byte at 5, date-time at 6 to 11 with the year offset
                    // from 2000, and flags at 12, where bit 4 gives isOpen; the decoded values are
                    // only logged.
                    if (data.length < 13) {
                        break;
                    }
                    byte config = data[5];
                    int year = data[6];
                    month = data[7];
                    day = data[8];
                    hour = data[9];
                    min = data[10];
                    ss = data[11];
                    byte flags = data[12];
                    if (this.listener != null) {
                        boolean isOpen = (flags >> 4 & 1) == 1;
                        year = year + 2000;
                        calendar = Calendar.getInstance();
                        calendar.set(year, month - 1, day, hour, min, ss);
                        long timeInMillis = calendar.getTimeInMillis();
                        Log.e("TorvovikDeviceManager",
                                "notifyService:onDeviceConfig:" + isOpen + ":" + config + ":" + timeInMillis);
                    }
                    break;
                case 5:
                    if (data.length < 5) {
                        break;
                    }
                    int version = data[4];
                    // The low nibble is the main version and the high nibble the sub version: a
                    // byte of 33 gives main 1 and sub 2.
                    int mainVersion = version & 15;
                    int subVersion = (version & 240) >> 4;
                    if (this.listener != null) {
                        Log.e("TorvovikDeviceManager", "notifyService:onVersion:" + mainVersion + ":" + subVersion);
                    }
                    break;
                case 7:
                    if (data.length < 5) {
                        break;
                    }
                    int startProgress = data[4];
                    if (this.listener != null) {
                        this.listener.onProgress(startProgress);
                    }
                    break;
                case 8:
                    if (data.length < 10) {
                        break;
                    }
                    // Bytes are masked to 0..255, and seconds, minutes and hours sit at 5, 6 and 7
                    // in that order. When byte 9 is 1 they are passed along with value8; otherwise
                    // only voltage is passed and the rest are zero.
                    int voltage = data[4] & 255;
                    ss = data[5] & 255;
                    min = data[6] & 255;
                    hour = data[7] & 255;
                    int value8 = data[8] & 255;
                    int recording = data[9] & 255;
                    if (this.listener != null) {
                        if (recording == 1) {
                            this.listener.onStatus(true, value8, hour, min, ss, voltage);
                        } else {
                            this.listener.onStatus(false, 0, 0, 0, 0, voltage);
                        }
                    }
                    break;
            }
        }
    }

    private boolean isPreparePacket(byte[] data) {
        // Checks only the length and the first byte, so any packet starting with the first header
        // byte qualifies.
        return data.length > 1 && data[0] == -96;
    }

    @Override
    public void readWaveform(@NonNull DeviceState state, f.c.b.e.b bleDevice, final WaveformListener waveformListener, final boolean sendPoints) {
        // Clearing the buffer and progress lets a new read start without bytes or progress left
        // over from an earlier one.
        if (this.buffer != null) {
            ((Buffer) this.buffer).clear();
        }
        this.progress = 0.0F;

        String serv = BleUuids.fromShort(65473).toString();
        String chara = BleUuids.fromShort(65474).toString();
        f.c.b.a.a_2.a.b(bleDevice, serv, chara, new f.c.b.d.e_2() {
            @Override
            public void a(byte[] data) {
                byte[] frame = null;

                try {
                    // Exceptions from framing or parsing are printed and treated as no frame or no
                    // points, so one bad chunk does not stop later notifications.
                    frame = WeCardio8LDevice.extractFrame(WeCardio8LDevice.this, data);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (frame != null) {
                    WeCardio8LDevice.this.progress += 0.015625F;
                    waveformListener.onProgress(WeCardio8LDevice.this.progress);
                    int[][] points = null;

                    try {
                        points = WeCardio8LDevice.parsePoints(WeCardio8LDevice.this, frame);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (points != null) {
                        Log.d("Falcon", "points[0].length:   " + points[0].length);
                        int[] pointArr = points[0];
                        int[] fillPoints = null;
                        int step;
                        int distance;
                        // Stretch a short channel to 320 points by linear interpolation between neighbours
                        if (pointArr != null && pointArr.length > 0 && 320 > pointArr.length) {
                            // step is how many values are inserted between each neighbouring pair.
                            // For 100 points, step = 220 / 99 = 2, so each pair yields four values
                            // and position advances by three. The 99 pairs then fill indices 0 to
                            // 297, and the tail loop copies the last point into 297 to 319.
                            int validCount = pointArr.length;
                            fillPoints = new int[320];
                            step = (320 - validCount) / Math.max(validCount - 1, 1);
                            int index = 0;
                            int position = 0;

                            fill:
                            while (true) {
                                // With a single point this branch is hit at once, and all 320
                                // slots get that point.
                                if (index >= pointArr.length - 1) {
                                    if (position + 1 < 320) {
                                        for (distance = 0; distance < 320 - position; ++distance) {
                                            fillPoints[319 - distance] = pointArr[pointArr.length - 1];
                                        }
                                    }
                                    break;
                                }

                                int previousPoint = pointArr[index];
                                int currentPoint = pointArr[++index];
                                int[] arr = null;
                                if (step >= 0) {
                                    arr = new int[step + 2];
                                    arr[0] = previousPoint;
                                    arr[arr.length - 1] = currentPoint;
                                    boolean isRising = previousPoint < currentPoint;
                                    float valueTemp = (float) previousPoint;
                                    // Inserted values walk from previousPoint toward currentPoint
                                    // in equal steps and are truncated: from 10 to 20 with step 2
                                    // the increment is 10 / 3, giving 10, 13, 16, 20.
                                    distance = previousPoint < currentPoint ? currentPoint - previousPoint : previousPoint - currentPoint;
                                    float step1 = Math.abs((float) distance) / (float) (step + 1);

                                    for (int i = 0; i < step; ++i) {
                                        if (isRising) {
                                            valueTemp += step1;
                                            arr[i + 1] = (int) valueTemp;
                                        } else {
                                            valueTemp -= step1;
                                            arr[i + 1] = (int) valueTemp;
                                        }
                                    }
                                }

                                for (int s1 = 0; s1 < arr.length; ++s1) {
                                    // Stops at 320 slots; the final slot then takes the pair's end
                                    // value.
                                    if (position >= 320) {
                                        fillPoints[319] = arr[arr.length - 1];
                                        break fill;
                                    }

                                    fillPoints[position] = arr[s1];
                                    // The last value of each pair is written without advancing, so
                                    // the next pair's first value, which is the same point,
                                    // overwrites it instead of duplicating it.
                                    if (s1 != arr.length - 1) {
                                        ++position;
                                    }
                                }
                            }

                            pointArr = fillPoints;
                        }

                        Log.d("Falcon", "fillPoints.length   " + pointArr.length);
                        // Only the first channel, possibly stretched, goes to addPoints; all 12
                        // unstretched rows go to the parser below.
                        WeCardio8LDevice.this.addPoints(pointArr);
                    }

                    if (points != null) {
                        int channelCount = points.length;
                        int pointCount = points[0].length;
                        // transmitBytes is point-major: for each sample index it holds 12 channels
                        // of two bytes from ByteUtils.shortToLeBytes, so sample k of channel c
                        // starts at (k * 12 + c) * 2.
                        byte[] transmitBytes = new byte[pointCount * channelCount * 2];
                        int step = 12;

                        for (int pointIndex = 0; pointIndex < points[0].length; ++pointIndex) {
                            byte[] samples = new byte[step * 2];

                            for (int channel = 0; channel < step; ++channel) {
                                byte[] sampleByte = ByteUtils.shortToLeBytes(points[channel][pointIndex]);
                                System.arraycopy(sampleByte, 0, samples, channel * 2, sampleByte.length);
                            }

                            System.arraycopy(samples, 0, transmitBytes, pointIndex * channelCount * 2, samples.length);
                        }

                        WeCardio8LDevice.this.parser.onSamples(state, points, 1, sendPoints);
                        waveformListener.onData(transmitBytes);
                    }

                }
            }

            @Override
            public void c() {
                waveformListener.onNotifySuccess();
            }

            @Override
            public void b(f.c.b.f.a exception) {
                waveformListener.onFailure(exception);
            }
        });
    }

    // Collects incoming chunks and returns one complete frame once start and end markers are found
    public static byte[] extractFrame(WeCardio8LDevice device, byte[] data) {
        // A frame runs from the start of one marker to the start of the next, so it begins with
        // the four marker bytes, followed by the length at indices 4 and 5.
        byte[] frame = null;
        if (device.buffer == null) {
            device.buffer = ByteBuffer.allocate(2000);
        }

        int oldPosition = 0;
        int extraValue = 0;
        // Buffered bytes are dropped when this chunk would reach the 2000-byte capacity.
        if (device.buffer.position() + data.length >= 2000) {
            ((Buffer) device.buffer).clear();
        }

        device.buffer.put(data);
        int ret;
        int i;
        // Searches forward for the opening marker over everything buffered, working on a duplicate
        // so the buffer's own position stays at the write end. A marker cut off by the end of the
        // data leaves frameStart at -1 until more bytes arrive.
        if (device.frameStart == -1) {
            ByteBuffer cpBuffer = device.buffer.duplicate();
            oldPosition = cpBuffer.position();
            byte[] mydata = new byte[oldPosition];
            ((Buffer) cpBuffer).flip();
            cpBuffer.get(mydata);
            ret = -1;
            i = 0;

            while (true) {
                compare:
                {
                    if (i < oldPosition) {
                        if (mydata[i] == device.footer[0]) {
                            if (device.footer.length + i > oldPosition) {
                                break;
                            }

                            for (int j = 0; j < device.footer.length; ++j) {
                                if (device.footer[j] != mydata[i + j]) {
                                    break compare;
                                }
                            }

                            ret = i;
                            break;
                        }
                    } else {
                        ret = -1;
                        break;
                    }
                }

                ++i;
            }

            device.frameStart = ret;
        }

        if (device.frameStart != -1 && device.frameEnd == -1) {
            ByteBuffer cpBuffer = device.buffer.duplicate();
            ret = cpBuffer.position();
            // The window is the last 100 bytes, or the whole buffer when it holds 100 or fewer;
            // oldPosition is the window's absolute offset.
            i = 100;
            if (ret <= 100) {
                i = ret;
            }

            ((Buffer) cpBuffer).flip();
            byte[] mydata = new byte[i];
            oldPosition = ret - i;
            ((Buffer) cpBuffer).position(oldPosition);
            cpBuffer.get(mydata, 0, i);
            extraValue = -1;

            // Search the last 100 bytes backwards for the end marker
            try {
                for (i = mydata.length - 1; i >= 0; --i) {
                    if (mydata[i] == device.footer[3]) {
                        for (int j = device.footer.length - 1; j >= 0; --j) {
                            int checkIdx = i - (3 - j);
                            if (checkIdx < 0 || device.footer[j] != mydata[checkIdx]) {
                                break;
                            }

                            if (j == 0) {
                                // extraValue is the index in the window where the matched marker
                                // begins.
                                extraValue = i - device.footer.length + 1;
                                break;
                            }
                        }

                        if (extraValue != -1) {
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            device.frameEnd = extraValue;
            if (device.frameEnd != -1) {
                device.frameEnd = oldPosition + device.frameEnd;
                // When the only marker found is the opening one, the frame is not complete yet,
                // and searching resumes with the next chunk.
                if (device.frameEnd == device.frameStart) {
                    device.frameEnd = -1;
                }
            }
        }

        int payloadValue;
        if (device.frameStart != -1 && device.frameEnd != -1) {
            oldPosition = device.buffer.position();
            byte[] wholeData = new byte[oldPosition];
            ((Buffer) device.buffer).flip();
            device.buffer.get(wholeData);
            // The closing marker and anything after it are put back at the start of the cleared
            // buffer, so the next call finds it at index 0 as the next opening marker.
            i = device.frameEnd - device.frameStart;
            int extraSize = oldPosition - device.frameEnd;
            frame = new byte[i];
            byte[] extraData = new byte[extraSize];
            System.arraycopy(wholeData, device.frameStart, frame, 0, i);
            System.arraycopy(wholeData, device.frameEnd, extraData, 0, extraSize);
            ((Buffer) device.buffer).clear();
            device.buffer.put(extraData);
            device.frameStart = -1;
            device.frameEnd = -1;
            // A frame must be 4 marker bytes + 2 length bytes + 1 byte + the length value, so a
            // length of 242 needs 249 bytes. On a mismatch the frame is replaced by a 777-byte
            // array holding only its first 8 bytes.
            payloadValue = ByteUtils.bytesToUnsignedBE(frame[4], frame[5]);
            if (i != device.footer.length + 2 + 1 + payloadValue) {
                byte[] emptyData = frame;
                frame = new byte[777];
                System.arraycopy(emptyData, 0, frame, 0, 8);
            }
        }

        return frame;
    }

    // Decodes a frame into 12 channels; each channel holds one column per sample group
    public static int[][] parsePoints(WeCardio8LDevice device, byte[] data) {
        // Returns null when the input is shorter than 8 bytes, the type byte at index 7 is not 4,
        // the length is negative, or decoding throws, for example when the frame holds more values
        // than the length allows.
        int[][] result = null;
        if (data == null || data.length < 8) {
            return result;
        }
        int packetLength = ByteUtils.bytesToUnsignedBE(data[4], data[5]);
        byte main = data[7];
        packetLength -= 2;
        if (main == 4 && packetLength >= 0) {
            int[] insertPoint = new int[packetLength];
            int count = 8;
            int pointIndex = 0;

            try {
                // Each 3-byte group holds two values, both joined through
                // ByteUtils.bytesToUnsignedBE. The first is the high nibble of the middle byte
                // with the first byte, and the second is its low nibble with the third byte. Four
                // groups give 2 + 4 + 2 + 2 + 2 = 12 values, one per channel.
                for (; count < data.length - 1; count += 3) {
                    // Every fourth 3-byte group is followed by four values derived from its two samples
                    boolean has4 = (count - 8) % 12 == 0;
                    byte working = data[count];
                    byte low = (byte) (data[count + 1] >> 4 & 15);
                    byte high = (byte) (data[count + 1] & 15);
                    byte code = data[count + 2];
                    int triple1 = ByteUtils.bytesToUnsignedBE(low, working);
                    int triple2 = ByteUtils.bytesToUnsignedBE(high, code);
                    insertPoint[pointIndex++] = triple1;
                    insertPoint[pointIndex++] = triple2;
                    if (has4) {
                        // With triple1 = 2000 and triple2 = 2100, the four derived values are
                        // 4195, 2045, 5045 and 5195; each is offset by 4095.
                        int one = (int) Math.round((triple1 + triple2) * -0.5D + 4095.0D);
                        double first = triple1;
                        double second = triple2;
                        int[] derived = new int[]{triple2 - triple1 + 4095, one,
                                (int) Math.round(first - second * 0.5D + 4095.0D),
                                (int) Math.round(second - first * 0.5D + 4095.0D)};
                        System.arraycopy(derived, 0, insertPoint, pointIndex, 4);
                        pointIndex += 4;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return result;
            }

            // Values are laid out in consecutive runs of 12, one per channel, so value k goes to
            // row k % 12, column k / 12. A length field of 242 gives 240 values and 20 columns;
            // values past the last full run are not used.
            int pointNumber = packetLength / 12;
            result = new int[12][pointNumber];
            int index = 0;
            int column = 0;
            int row = 0;

            while (index < pointNumber * 12) {
                if (index != 0 && index % 12 == 0) {
                    ++column;
                    row = 0;
                }

                result[row][column] = insertPoint[index];
                ++index;
                ++row;
            }
        }

        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the parser, autoReset and deviceIndex, in the order the Parcel constructor
        // reads them back.
        dest.writeParcelable(this.parser, flags);
        dest.writeByte((byte) (this.autoReset ? 1 : 0));
        dest.writeInt(this.deviceIndex);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
