/*
 * Parser for channel-1 packets of 16-bit little-endian samples, used by default by EcgDeviceStd;
 * frame payloads are assembled in 20-byte slots. onPacket stores the raw packet when its flag is
 * set and decodes the byte pairs. It routes the samples through the SampleFilter when encrypted is
 * set, or straight into the frame otherwise. Unlike the 100-byte variant, the no-arg constructor
 * creates a SampleFilter, so turning on encrypted needs no further setup.
 */
package app.device;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.bytes.ByteUtils;

import java.util.List;

public class PacketProtocol20 implements BlockInterface {
    public boolean encrypted;
    public SampleFilter codec;

    @Nullable
    @Override
    public byte[] buildPayload(DataFrame session) {
        if (session.payload == null) {
            List<byte[]> packetsForChannel = session.segments.get(1);
            // A frame with no channel-1 segments returns null and caches nothing.
            if (packetsForChannel == null) return null;
            // For example, 5 segments make a 100-byte payload; each segment must be 20 bytes or
            // fewer.
            byte[] outputData = new byte[20 * packetsForChannel.size()];
            for (int i = 0; i < packetsForChannel.size(); i++) {
                byte[] currentPacket = packetsForChannel.get(i);
                System.arraycopy(currentPacket, 0, outputData, i * 20, currentPacket.length);
            }
            session.payload = outputData;
        }
        return session.payload;
    }

    @Override
    public void onSamples(@NonNull DataFrame session, @NonNull int[][] rawSamples, int streamKind, boolean noiseCount) {

    }

    @Override
    public void onSamplesWithMap(@NonNull DataFrame session, @NonNull byte[] rawBytes, int streamKind, boolean streaming, int[] rawBytesInt) {

    }

    @Override
    public void onPacket(@NonNull DataFrame session, @NonNull byte[] packet, int streamKind, boolean rawByteCount) {
        // The raw packet is kept only when the caller's flag is true; for EcgDeviceStd, that
        // happens once progress passes the threshold.
        if (rawByteCount) {
            session.append(packet, 1);
        }
        int[] samples = new int[packet.length / 2];
        // A 20-byte packet gives 10 samples, and an odd last byte is dropped.
        for (int index = 0; index < packet.length / 2; index++) {
            samples[index] = ByteUtils.bytesToUnsignedLE(packet[index * 2], packet[(index * 2) + 1]);
        }
        // Encrypted samples go only to the codec; the frame does not receive them directly here.
        if (this.encrypted) {
            this.codec.process(samples, session, 1);
        } else {
            session.appendSamples(samples, 1, rawByteCount);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public PacketProtocol20() {
        this.codec = new SampleFilter();
    }

    /**
     * Fields are read in the same order writeToParcel writes them.
     */
    public PacketProtocol20(Parcel in) {
        this.encrypted = in.readByte() != 0;
        this.codec = (SampleFilter) in.readParcelable(SampleFilter.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.encrypted ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.codec, flags);
    }

    public static final Parcelable.Creator<PacketProtocol20> CREATOR = new Parcelable.Creator<PacketProtocol20>() {
        @Override
        public PacketProtocol20 createFromParcel(Parcel source) {
            return new PacketProtocol20(source);
        }

        @Override
        public PacketProtocol20[] newArray(int size) {
            return new PacketProtocol20[size];
        }
    };
}
