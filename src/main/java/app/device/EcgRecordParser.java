/*
 * Parses bytes on two channels. Channel 1 packets are decoded into samples and emitted at once.
 * Channel 2 packets are decoded, re-encoded and appended to pendingData until a packet equal to
 * HEADER closes the record. On that closing packet the first 192 bytes are read as a bit-coded
 * timestamp, the bytes between the first and last 192 are copied out as the body, and the buffer
 * is dropped. hasStarted, progress and pendingData carry this state between onPacket calls, and
 * the Parcel constructor reads fields in the order writeToParcel writes them.
 */
package app.device;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;

import app.util.bytes.ByteUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class EcgRecordParser implements BlockInterface {

    /**
     * Holds the channel 2 data collected since the first data packet after the last closing
     * HEADER; it is null before that packet and after each closing HEADER.
     */
    public byte[] pendingData;
    public boolean hasStarted;
    /**
     * Grows by 0.05 for each channel 2 data packet, so 20 packets reach 1.0; a closing HEADER sets
     * it back to 0.
     */
    public float progress;
    public boolean useCalibrator;
    public SampleFilter calibrator;

    // Sequence that closes a stored record
    public final byte[] HEADER = new byte[]{0, 0, -1, -1, 1, 0, -2, -1, 0, 0};

    public static final Parcelable.Creator<EcgRecordParser> CREATOR = new Parcelable.Creator<EcgRecordParser>() {

        public EcgRecordParser createFromParcel(Parcel parcel) {
            return new EcgRecordParser(parcel);
        }

        public EcgRecordParser[] newArray(int i) {
            return new EcgRecordParser[i];
        }
    };

    @Override
    public void onSamples(@NonNull DataFrame state, @NonNull int[][] samples, int channel, boolean encrypted) {

    }

    /**
     * Joins the slices stored under key 1 of state.frames, each in its own 20-byte slot, and
     * caches the result in state.payload so later calls return the same array. Each slice must be
     * at most 20 bytes, and a shorter slice leaves zeros in its slot; three slices give 60 bytes.
     */
    @Override
    public byte[] buildPayload(DataFrame state) {
        if (state.payload != null) {
            return state.payload;
        } else {
            List<byte[]> slices = state.frames.get(1);
            byte[] payload = new byte[(slices.size() * 20)];
            for (int i = 0; i < slices.size(); i++) {
                System.arraycopy(slices.get(i), 0, payload, i * 20, slices.get(i).length);
            }
            state.payload = payload;
            return state.payload;
        }
    }

    @Override
    public void onSamplesWithMap(@NonNull DataFrame state, @NonNull byte[] data, int channel, boolean encrypted, int[] values) {
    }

    @Override
    public void onPacket(@NonNull DataFrame state, @NonNull byte[] data, int channel, boolean encrypted) {
        if (channel == 1) {
            int[] samples = decodeSamples(data);
            if (this.useCalibrator) {
                this.calibrator.process(samples, state, 1);
            } else {
                state.emitSamples(samples, 1, encrypted);
            }
            // The decoded samples, not the received bytes, are turned back into byte pairs for
            // sendRaw, so the raw array is twice the sample count.
            if (encrypted) {
                byte[] rawBytes = new byte[(samples.length * 2)];
                for (int i = 0; i < samples.length; i++) {
                    byte[] marker = ByteUtils.shortToBytes(samples[i]);
                    rawBytes[(i * 2) + 0] = marker[0];
                    rawBytes[(i * 2) + 1] = marker[1];
                }
                state.sendRaw(rawBytes, 1);
            }
        } else if (channel == 2) {
            if (data.length == 1) {
                byte b = data[0];
            } else if (data.length == 10 && Arrays.equals(data, HEADER)) {
                this.hasStarted = false;
                this.progress = 0.0f;
                if (this.pendingData != null) {
                    int[] timeDigits = new int[12];
                    // Needs at least 384 bytes: 192 for the time block at the front and 192
                    // trimmed from the end; a shorter buffer is not parsed.
                    if (this.pendingData.length < 384) {
                        System.currentTimeMillis();
                    } else {
                        // With 1000 buffered bytes the body is bytes 192 through 807, which is 616
                        // bytes.
                        byte[] recordBody = new byte[(this.pendingData.length - 384)];
                        System.arraycopy(this.pendingData, 192, recordBody, 0, recordBody.length);
                        byte[] timeBlock = Arrays.copyOf(this.pendingData, 192);
                        Calendar calendar = Calendar.getInstance();
                        byte[] refBytes = new byte[]{0x10, 0x0A, 0x10, 0x0A};
                        StringBuilder str = new StringBuilder();
                        // Each 4-byte word becomes one bit: 1 if it equals refBytes, 0 otherwise.
                        // Every four bits form one hex digit, so 192 bytes give 48 bits and 12
                        // digits. A digit spans 16 bytes, so i2 / 16 is its index: the first digit
                        // completes at i2 = 12 (index 0), the second at 28 (index 1).
                        for (int i2 = 0; i2 < timeBlock.length; i2 += 4) {
                            byte[] word = new byte[4];
                            System.arraycopy(timeBlock, i2, word, 0, 4);
                            str.append(Arrays.equals(word, refBytes) ? '1' : '0');
                            if (str.length() == 4) {
                                Log.d("Cardiora BLE TAG", str.toString());
                                timeDigits[i2 / 16] = Integer.valueOf(str.toString(), 2);
                                str.delete(0, str.length());
                            }
                        }
                        // Digit pairs give the year offset from 2000, month, day, hour, minute and
                        // second. The month has 1 subtracted because Calendar months start at 0,
                        // so digits 0 and 3 give the value 2.
                        calendar.set((timeDigits[0] * 16) + timeDigits[1] + 2000, (timeDigits[2] * 16) + timeDigits[3] - 1, (timeDigits[4] * 16) + timeDigits[5], (timeDigits[6] * 16) + timeDigits[7], (timeDigits[8] * 16) + timeDigits[9], (timeDigits[10] * 16) + timeDigits[11]);
                        calendar.getTimeInMillis();
                    }
                    this.pendingData = null;
                }
            } else {
                if (!this.hasStarted) {
                    this.hasStarted = true;
                    this.pendingData = new byte[0];
                }
                // Stored pairs hold 7680 minus each received value, not the received bytes.
                int[] samples = decodeSamples(data);
                byte[] marker = new byte[(samples.length * 2)];
                for (int i = 0; i < samples.length; i++) {
                    byte[] marker2 = ByteUtils.shortToBytes(samples[i]);
                    marker[(i * 2) + 0] = marker2[0];
                    marker[(i * 2) + 1] = marker2[1];
                }
                this.pendingData = Arrays.copyOf(this.pendingData, this.pendingData.length + marker.length);
                System.arraycopy(marker, 0, this.pendingData, this.pendingData.length - marker.length, marker.length);
                this.progress += 0.05f;
            }
        }
    }

    public EcgRecordParser() {
        this.calibrator = new SampleFilter();
    }

    @NonNull
    public final int[] decodeSamples( byte[] data) {
        int[] samples = new int[(data.length / 2)];
        for (int i = 0; i < data.length / 2; i++) {
            samples[i] = 7680 - ByteUtils.bytesToUnsignedLE(data[(i * 2) + 0], data[(i * 2) + 1]);
        }
        return samples;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public EcgRecordParser(Parcel parcel) {
        this.pendingData = parcel.createByteArray();
        this.hasStarted = parcel.readByte() != 0;
        this.progress = parcel.readFloat();
        this.useCalibrator = parcel.readByte() != 0;
        this.calibrator = (SampleFilter) parcel.readParcelable(SampleFilter.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByteArray(this.pendingData);
        parcel.writeByte(this.hasStarted?(byte) 1:0);
        parcel.writeFloat(this.progress);
        parcel.writeByte(this.useCalibrator ? (byte) 1 : (byte) 0);
        parcel.writeParcelable(this.calibrator, i);
    }
}
