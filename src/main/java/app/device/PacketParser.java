/*
 * Rebuilds frames that start with the bytes 0xFF 0xFE from a stream that may be split across
 * onPacket calls, and decodes two frame kinds chosen by byte 5. A 0x96 frame carries ten
 * sample/flag pairs; these go to the packet listener and are kept in sampleBuffers, with the frame
 * kept in packets. A later 0x95 frame turns the kept buffers into one Packet for onHeaderReceived
 * and then clears both lists. buffer holds the unparsed tail between calls.
 */
package app.device;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.device.model.Packet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PacketParser extends BaseParser {
    /**
     * Holds the bytes from the last marker onward that are not parsed yet; each call's last frame
     * waits here until a later marker arrives.
     */
    public byte[] buffer;
    public List<byte[]> packets = new ArrayList();
    public List<byte[]> sampleBuffers = new ArrayList();

    public static final Parcelable.Creator<PacketParser> CREATOR = new Parcelable.Creator<PacketParser>() {

        public PacketParser createFromParcel(Parcel parcel) {
            return new PacketParser(parcel);
        }

        public PacketParser[] newArray(int i) {
            return new PacketParser[i];
        }
    };

    /**
     * Arrays shorter than 3 bytes, or without the marker, are dropped. Byte 2 plus 2 is the frame
     * length, so a 30-byte array with byte 2 = 20 is parsed as its first 22 bytes.
     */
    public final void parsePacket(@NonNull DataFrame state, byte[] frame) {
        if (frame.length < 3) {
            return;
        }
        if (frame[0] == -1 && frame[1] == -2) {
            int declaredLength = (frame[2] & 255) + 2;
            if (declaredLength < frame.length) {
                frame = Arrays.copyOf(frame, declaredLength);
            }
            if (frame.length < 6) {
                return;
            }
            int i3 = 0;
            // Ten pairs start at byte 6: the sample is the low 7 bits of the first byte and the
            // flag the low 4 bits of the second. A short frame stops at the first missing pair and
            // leaves the rest 0.
            if (frame[5] == -106) {
                byte[] samples = new byte[10];
                byte[] flags = new byte[10];
                while (i3 < 10) {
                    try {
                        samples[i3] = (byte) (frame[(i3 * 2) + 6] & 127);
                        flags[i3] = (byte) (frame[(i3 * 2) + 7] & 15);
                        i3++;
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                        break;
                    }
                }
                if (state.packetListener != null) {
                    state.packetListener.onPacketReceived(samples, flags);
                }
                this.sampleBuffers.add(samples);
                this.packets.add(frame);
            } else if (frame[5] == -107 && !this.packets.isEmpty()) {
                Packet packet = new Packet();
                packet.flags = (byte) (frame[8] & 127);
                // A 0x95 frame is handled only after a 0x96 frame and needs at least 13 bytes.
                // Bytes 11 and 12 are read signed, so 128 or more becomes 0; they are clamped to
                // 0..20 and 0..100, and 5 and 37 give a value of 5.37.
                byte b2 = (byte) (frame[11] & 255);
                if (b2 > 20) {
                    b2 = 20;
                } else if (b2 < 0) {
                    b2 = 0;
                }
                byte b3 = (byte) (frame[12] & 255);
                byte b4 = b3 > 100 ? 100 : b3 < 0 ? 0 : b3;

                packet.value = ((float) b2) + (((float) b4) / 100.0f);
                byte[] lastPacket = this.packets.get(this.packets.size() - 1);
                // Keeps the low 7 bits of byte 7 and takes bit 7 from bit 6 of the newest 0x96
                // frame's last byte; 0x12 with 0x40 gives 0x92.
                packet.type = (byte) ((frame[7] & 127) | ((1 & (lastPacket[lastPacket.length - 1] >> 6)) << 7));

                // Exactly five buffers are joined. Fewer are padded, with zero arrays if there are
                // none or with copies of the newest otherwise, and any beyond five are ignored. i3
                // is still 0 here.
                if (this.sampleBuffers.size() < 5) {
                    if (this.sampleBuffers.isEmpty()) {
                        while (i3 < 5) {
                            this.sampleBuffers.add(new byte[10]);
                            i3++;
                        }
                    } else {
                        byte[] samples = this.sampleBuffers.get(this.sampleBuffers.size() - 1);
                        int size = 5 - this.sampleBuffers.size();
                        while (i3 < size) {
                            this.sampleBuffers.add(samples);
                            i3++;
                        }
                    }
                }
                byte[] combined = new byte[50];
                for (int j = 0; j < 5; j++) {
                    System.arraycopy(this.sampleBuffers.get(j), 0, combined, j * 10, 10);
                }
                packet.payload = combined;
                if (state.packetListener != null) {
                    state.packetListener.onHeaderReceived(packet);
                }
                this.packets.clear();
                this.sampleBuffers.clear();
            }
        }
    }

    @Override
    public void onPacket(@NonNull DataFrame state, @NonNull byte[] data, int channel, boolean encrypted) {
        byte[] joined;
        if (data.length == 0) {
            return;
        }
        int start = -1;
        int i4 = 0;
        while (true) {
            if (i4 >= data.length) {
                break;
            } else if (data[i4] != -1 || i4 + 1 >= data.length || data[i4 + 1] != -2) {
                i4++;
            } else {
                start = i4;
                break;
            }
        }
        // With no marker in data, the leftover bytes are extended by all of data. The exception is
        // a marker split across calls: a buffer ending in 0xFF followed by data starting with 0xFE
        // means the buffer minus its last byte is a whole frame. That frame is parsed, and buffer
        // restarts as the single byte 0xFF.
        if (this.buffer != null && this.buffer.length != 0) {
            byte[] previous = this.buffer;
            if (start == -1) {
                if (this.buffer[this.buffer.length - 1] == -1 && data[0] == -2 && this.buffer.length > 1) {
                    byte[] complete = new byte[(this.buffer.length - 1)];
                    System.arraycopy(this.buffer, 0, complete, 0, complete.length);
                    parsePacket(state, complete);
                    this.buffer = new byte[]{-1};
                }
                int length = this.buffer.length;
                this.buffer = Arrays.copyOf(this.buffer, this.buffer.length + data.length);
                System.arraycopy(data, 0, this.buffer, length, data.length);
                return;
            }
            // The bytes of data before the marker complete the buffered frame, which is parsed
            // now.
            byte[] extended = Arrays.copyOf(previous, previous.length + start);
            if (start == 0) {
                joined = extended;
            } else {
                System.arraycopy(data, 0, extended, this.buffer.length, start);
                joined = extended;
            }
            parsePacket(state, joined);
        }
        // Without a marker and with no leftovers, data is dropped, as are bytes before the first
        // marker. Frames are cut while they end before the last byte. For example, with 20 bytes,
        // the marker at 0 and byte 2 = 8, one 10-byte frame is parsed; the next would end exactly
        // at 20, so bytes 10..19 stay in buffer.
        if (start != -1) {
            int offset = start;
            while (offset + 2 < data.length && (data[offset + 2] & 255) + 2 + offset < data.length) {
                int size = (data[offset + 2] & 255) + 2;
                byte[] packet = new byte[size];
                System.arraycopy(data, offset, packet, 0, size);
                parsePacket(state, packet);
                offset += size;
            }
            this.buffer = new byte[(data.length - offset)];
            System.arraycopy(data, offset, this.buffer, 0, this.buffer.length);
        }
    }

    public PacketParser() {
    }

    public PacketParser(Parcel parcel) {
        this.buffer = parcel.createByteArray();
        this.packets = new ArrayList();
        parcel.readList(this.packets, byte[].class.getClassLoader());
        this.sampleBuffers = new ArrayList();
        parcel.readList(this.sampleBuffers, Byte.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByteArray(this.buffer);
        parcel.writeList(this.packets);
        parcel.writeList(this.sampleBuffers);
    }

    @Override
    public byte[] buildPayload(DataFrame state) {
        return new byte[0];
    }

    @Override
    public void onSamples(@NonNull DataFrame state, @NonNull int[][] samples, int channel, boolean encrypted) {
    }
}
