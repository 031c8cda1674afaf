/*
 * Interprets control frames marked by bytes FF FA, dispatching on byte 5 to the matching
 * deviceListener callback, and keeps the last version report so buildPayload can send it back.
 * Frames under 6 bytes or without the marker are dropped silently, and subcommands that carry
 * parameters check their own minimum length before reading them. Only deviceInfo is parcelled, so
 * a restored handler keeps the version and nothing else.
 */
package app.device;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.device.model.Status;
import app.device.model.Version;
import app.util.bytes.ByteUtils;

public class StatusCommandHandler extends BaseParser {

    /**
     * Within this class set only by a 0x55 frame or parcel restore; while null, buildPayload
     * returns an empty array.
     */
    public Version deviceInfo;

    @Override
    public byte[] buildPayload(DeviceState state) {
        if (deviceInfo == null) {
            return new byte[0];
        } else {
            // Writes patch, minor and major as 16-bit little-endian pairs, low byte first: minor
            // 258 becomes bytes 0x02, 0x01.
            byte[] buffer = new byte[6];
            int temp = deviceInfo.patch;

            buffer[0] = (byte) (temp & 0xFF);
            buffer[1] = (byte) ((temp >> 8) & 0xFF);
            temp = deviceInfo.minor;
            buffer[2] = (byte) (temp & 0xFF);
            buffer[3] = (byte) ((temp >> 8) & 0xFF);
            temp = deviceInfo.major;
            buffer[4] = (byte) (temp & 0xFF);
            buffer[5] = (byte) ((temp >> 8) & 0xFF);

            return buffer;
        }
    }

    @Override
    public void onSamples(@NonNull DeviceState state, @NonNull int[][] samples, int count, boolean fromDevice) {

    }

    @Override
    public void onPacket(@NonNull DeviceState state, @NonNull byte[] data, int mode, boolean deviceFlag) {
        // Byte 5 is read as the subcommand, so six bytes is the minimum.
        if (data.length < 6) return;
        // The casts matter: Java bytes are signed, so data[0] holds -1 for 0xFF and would never
        // equal the int literal 255.
        if (data[0] == (byte) 0xFF && data[1] == (byte) 0xFA) {
            switch (data[5]) {
                case 0x50:
                    if (state.deviceListener != null) {
                        state.deviceListener.onSyncFinished();
                    }
                    break;
                case 0x51:
                    if (state.deviceListener != null) {
                        state.deviceListener.onConnected();
                    }
                    break;
                case 0x52:
                    if (state.deviceListener != null) {
                        state.deviceListener.onSyncStarted();
                    }
                    break;
                case 0x53:
                    if (state.deviceListener != null) {
                        state.deviceListener.onDisconnected();
                    }
                    break;
                case 0x54:
                    // Progress comes from bytes 6-7 and the branch code from byte 8; a frame under
                    // 10 bytes is dropped with no callback.
                    if (data.length < 10) return;
                    int progress = ByteUtils.bytesToUnsignedBE(data[6], data[7]);
                    byte branch = data[8];
                    if (state.deviceListener != null) {
                        state.deviceListener.onProgressChanged(progress, branch);
                    }
                    break;
                case 0x55:
                    if (data.length < 12) return;
                    // deviceInfo is replaced before the listener check, so buildPayload reflects
                    // the newest version even when no listener is set.
                    deviceInfo = new Version();
                    deviceInfo.major = ByteUtils.bytesToUnsignedBE(data[6], data[7]);
                    deviceInfo.minor = ByteUtils.bytesToUnsignedBE(data[8], data[9]);
                    // patch is one byte masked to 0..255, so for versions read here the high byte
                    // buildPayload writes for it is 0.
                    deviceInfo.patch = data[10] & 255;
                    if (state.deviceListener != null) {
                        state.deviceListener.onVersionReceived(deviceInfo);
                    }
                    break;
                case 0x56:
                    if (data.length < 7) return;
                    // Status is built from the single byte 6.
                    Status status = new Status(data[6]);
                    if (state.deviceListener != null) {
                        state.deviceListener.onStatusReceived(status);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(deviceInfo, flags);
    }

    public static final Parcelable.Creator<StatusCommandHandler> CREATOR = new Parcelable.Creator<StatusCommandHandler>() {
        @Override
        public StatusCommandHandler createFromParcel(Parcel source) {
            return new StatusCommandHandler(source);
        }

        @Override
        public StatusCommandHandler[] newArray(int size) {
            return new StatusCommandHandler[size];
        }
    };

    public StatusCommandHandler() {
    }

    /**
     * Must read exactly what writeToParcel writes: one Version parcelable.
     */
    public StatusCommandHandler(Parcel source) {
        deviceInfo = source.readParcelable(Version.class.getClassLoader());
    }
}
