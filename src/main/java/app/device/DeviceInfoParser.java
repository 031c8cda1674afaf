/*
 * Extracts one reading from notified packets that start with a fixed 4-byte header. Byte 4 picks
 * one of three reading types, bytes 12 to 18 give time fields and a result, and these become a
 * BloodSugarData reported through the state's sampleListener. A packet with any other category
 * reports byte 6 as a count instead. After the first complete reading, headerParsed stays true and
 * later packets are ignored; neither it nor deviceInfo goes through the Parcel, so a restored
 * parser starts fresh.
 */
package app.device;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.device.model.BloodSugarData;
import app.util.bytes.ByteUtils;

import java.util.Arrays;

public class DeviceInfoParser extends BaseParser {
    public static final Parcelable.Creator<DeviceInfoParser> CREATOR = new Parcelable.Creator<DeviceInfoParser>() {
        @Override
        public DeviceInfoParser createFromParcel(Parcel in) {
            return new DeviceInfoParser(in);
        }

        @Override
        public DeviceInfoParser[] newArray(int size) {
            return new DeviceInfoParser[size];
        }
    };


    @Override
    public byte[] buildPayload(DeviceState state) {
        // Returns an empty array for every state, because this parser stores no frames to join.
        return new byte[0];
    }

    public final byte[] magicHeader = new byte[]{0x24, 0x50, 0x43, 0x4C};
    public boolean headerParsed = false;

    public BloodSugarData deviceInfo;

    public DeviceInfoParser() {
    }

    public DeviceInfoParser(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public void onPacket(@NonNull DeviceState state, @NonNull byte[] bytes, int channels, boolean stopped) {
        if (headerParsed) {
            return;
        }
        // Packets under 10 bytes are dropped before any header check or listener call.
        if (bytes.length < 10) {
            return;
        }

        byte[] trunkBytes = Arrays.copyOf(bytes, 4);
        if (!Arrays.equals(trunkBytes, magicHeader)) {
            return;
        }

        // Category 0x41 maps to type 1, 0x51 to type 2 and 0x61 to type 3. Any other value is
        // treated as a count packet and returns without setting headerParsed.
        byte category = bytes[4];

        int type;
        switch (category) {
            case 0x41: {
                type = 1;
                break;
            }
            case 0x51: {
                type = 2;
                break;
            }
            case 0x61: {
                type = 3;
                break;
            }
            default:
                byte number = bytes[6];
                // The listener is optional, and with none set the count is discarded.
                if (state.sampleListener != null) {
                    state.sampleListener.onCountReceived(number);
                }
                return;
        }

        // A reading reads up to index 18, so a packet of 10 to 19 bytes with a known category is
        // dropped, and a later packet can still supply the reading.
        if (bytes.length < 20) {
            return;
        }
        // The year is 2000 plus the signed byte value, and the month is made zero-based, so a
        // month byte of 1 becomes 0.
        int yearValue = 2000 + bytes[12];
        int monthValue = bytes[13] - 1;
        byte dateValue = bytes[14];
        byte hoursValue = bytes[15];
        byte minutesValue = bytes[16];
        int result = ByteUtils.bytesToUnsignedLE(bytes[17], bytes[18]);

        deviceInfo = new BloodSugarData(type, yearValue, monthValue, dateValue, hoursValue, minutesValue, result);
        if (state.sampleListener != null) {
            state.sampleListener.onReadingReceived(deviceInfo);
        }
        // Set only after a complete reading has been built and reported, so every later packet
        // returns at the first check.
        headerParsed = true;
    }

    @Override
    public void onSamples(@NonNull DeviceState state, @NonNull int[][] samples, int channels, boolean stopped) {

    }
}
