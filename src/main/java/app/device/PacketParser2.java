/*
 * Rebuilds measurement blocks from notification frames, selecting the frame type by byte 1. A 0x02
 * frame of at least 8 bytes starts a new Packet holding flags, type and value taken from bytes 3
 * to 5. A 0x03 frame carries data[0] - 2 value bytes from offset 3, which build up in a 50-byte
 * buffer. When the buffer fills, the complete block is attached to the current Packet and sent
 * through onHeaderReceived, and any leftover values start the next block. Each accepted 0x03 frame
 * also sends its values through onPacketReceived.
 */
package app.device;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Arrays;

import app.device.callback.PacketListener;
import app.device.model.Packet;

public class PacketParser2 extends BaseParser {
    public byte[] buffer = new byte[50];
    public byte[] lastFrame;
    public int bufferLength;
    public Packet packet;

    @Override
    public void onPacket(@NonNull DeviceState state, @NonNull byte[] data, int mode, boolean run) {
        // Frames of two bytes or fewer are ignored, so reading data[1] is always in range.
        if (2 >= data.length) {
            return;
        }

        switch (data[1]) {
            case 0x03:
                // Repeated frames are skipped; the values are collected into 50-byte blocks.
                if (lastFrame == null) {
                    // Only the immediately previous 0x03 frame is compared, so a repeat that comes
                    // after a different frame is processed again.
                    lastFrame = Arrays.copyOf(data, data.length);
                } else {
                    if (Arrays.equals(lastFrame, data)) {
                        return;
                    }
                    lastFrame = Arrays.copyOf(data, data.length);
                }

                if (data.length > 0x02) {
                    StringBuffer sb = new StringBuffer();
                    sb.append("[");
                    for (byte b : data) {
                        sb.append(b);
                        sb.append(" ");
                    }
                    sb.append("]");
                    switch (data[1]) {
                        case 0x03:
                            break;
                    }
                }

                // data[0] is a signed byte, so a value of 0x80 or more gives a negative length,
                // which is rejected. For example, data[0] = 10 gives 8 values at bytes 3 to 10,
                // which needs a frame of at least 11 bytes.
                int valLength = data[0] - 0x02;
                if (valLength < 0 || valLength > data.length - 0x03) {
                    return;
                }
                byte[] vals = new byte[valLength];
                System.arraycopy(data, 0x03, vals, 0, valLength);

                // Example: with 45 bytes buffered and 8 new values, payloadLength is 53. The
                // payload takes the 45 buffered bytes plus the first 5 values, the last 3 values
                // move to the start of the buffer, and bufferLength becomes 3.
                int payloadLength = bufferLength + vals.length;
                if (payloadLength >= 50) {
                    byte[] payload = new byte[50];
                    System.arraycopy(buffer, 0, payload, 0, bufferLength);
                    // The buffer is cleared before the leftover values are copied into its start.
                    Arrays.fill(buffer, (byte) 0);

                    if (bufferLength != 50) {
                        System.arraycopy(vals, 0, payload, bufferLength, 50 - bufferLength);

                        int srcPost = 50 - bufferLength;
                        System.arraycopy(vals, srcPost, buffer, 0, payloadLength - 50);
                        // When payloadLength is exactly 50, nothing is carried over and
                        // bufferLength drops to 0.
                        bufferLength = payloadLength - 50;
                    }

                    // A finished block is delivered only after some 0x02 frame has created a
                    // Packet; otherwise it is dropped. The same Packet receives each later block
                    // until the next 0x02 frame arrives.
                    if (packet != null) {
                        packet.payload = payload;
                        PacketListener listener = state.listener;
                        if (listener != null) {
                            listener.onHeaderReceived(packet);
                        }
                    }
                } else {
                    System.arraycopy(vals, 0, buffer, bufferLength, valLength);
                    bufferLength += valLength;
                }

                // This runs for every accepted 0x03 frame, whether or not it completed a block,
                // and passes null as the second argument.
                PacketListener listener = state.listener;
                if (listener != null) {
                    listener.onPacketReceived(vals, null);
                }
                break;
            case 0x02:
                // Describes the block that the following 0x03 frames fill.
                if(data.length >=8){
                 byte data3= data[3];
                 byte data4= data[4];
                 byte data5= data[5];
                 packet=new Packet();
                 packet.flags=data3;
                 // data5 is signed, so 0x7B gives 12.3 and 0x85 gives -12.3.
                 packet.value=data5/10f;
                 packet.type=data4;
                }
                break;
        }
    }

    @Override
    public void onSamples(@NonNull DeviceState state, @NonNull int[][] samples, int mode, boolean run) {

    }

    @Override
    public byte[] buildPayload(DeviceState state) {
        return new byte[0];
    }

    public static final Parcelable.Creator<PacketParser2> CREATOR = new Parcelable.Creator<PacketParser2>() {
        @Override
        public PacketParser2 createFromParcel(Parcel in) {
            return new PacketParser2(in);
        }

        @Override
        public PacketParser2[] newArray(int size) {
            return new PacketParser2[size];
        }
    };

    public PacketParser2() {
    }


    /**
     * The Packet is not parceled, so after a restore no block is delivered until a new 0x02 frame
     * arrives. lastFrame may be null and comes back as null.
     */
    public PacketParser2(Parcel in) {
        bufferLength = in.readInt();
        buffer = in.createByteArray();
        lastFrame = in.createByteArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bufferLength);
        dest.writeByteArray(buffer);
        dest.writeByteArray(lastFrame);
    }

}
