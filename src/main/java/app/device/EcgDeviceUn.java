/*
 * Device model for a one-channel ECG sensor that needs a key write before streaming and sends
 * packed 12-sample packets plus counter markers. connect writes part of the key and hands off to
 * ConnectCallback, which then enables notifications. startStream clears the reassembly fields and
 * subscribes with a DataCallbackUn. That callback fills pendingPackets, lastSeq and lastSamples,
 * calls decodeSamples and newZeroBytes, and appends 24-byte blocks to the frame. assembleData
 * later joins those blocks into one payload.
 */
package app.device;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import app.ble.data.BleDevice;
import app.ble.manager.BleManager;
import app.sdk.listener.ConnectionListener;
import app.util.bytes.ByteUtils;
import common.util.AnalyticsHelper;

import java.util.Arrays;
import java.util.List;

public class EcgDeviceUn extends BaseDevice {
    /**
     * Sequence number of the last sample packet; -1 before the first packet, so that no gap is
     * reported for it.
     */
    public int lastSeq = -1;
    /**
     * Decoded 24-byte blocks, zero padding included, keyed 0 to pendingCount-1 until the next
     * marker flushes them.
     */
    public SparseArray<byte[]> pendingPackets = new SparseArray<>();
    public int pendingCount;
    public float progress;
    /**
     * Sequence and counter of the last marker packet; null until the first marker arrives.
     */
    public int[] lastSamples;

    @Override
    public byte[] assembleData(DataFrame session) {
        // The joined payload is cached on the frame, so later calls return it without rebuilding.
        if (session.payload == null) {
            List<byte[]> packetsForChannel = session.segments.get(1);
            if (packetsForChannel == null) {
                return null;
            }
            // Each channel-1 segment gets a 24-byte slot; segments must be at most 24 bytes, and a
            // shorter one leaves zeros in the rest of its slot.
            byte[] output = new byte[24 * packetsForChannel.size()];
            for (int index = 0; index < packetsForChannel.size(); index++) {
                byte[] currentPacket = packetsForChannel.get(index);
                System.arraycopy(currentPacket, 0, output, index * 24, currentPacket.length);
            }
            session.payload = output;
        }
        return session.payload;
    }

    /**
     * Unpacks 12 samples: bits 4..15 of the packet hold bit 12 of each sample,
     * and every following three bytes hold two low bytes plus a shared byte
     * with bits 8..11 of both samples.
     */
    public final int[] decodeSamples(short[] raw) {
        byte[] msb = new byte[12];
        int index2 = 4;
        int index5 = 0;
        // Bits are counted from the most significant end of each byte, so bit 4 is mask 0x08 of
        // byte 0.
        while (index2 <= 15) {
            msb[index5] = (byte) (raw[toByteIndex(index2)] >> (7 - (byte) (index2 % 8)) & 1);
            index2++;
            index5++;
        }
        int[] channelHighBits = new int[12];
        int pos = 16;
        int index4 = 0;
        // Six rounds of three bytes cover bytes 2 to 19, which is why a sample packet needs 20
        // bytes; each result fits in 13 bits, 0 to 8191.
        while (pos <= 159) {
            short low = raw[toByteIndex(pos)];
            pos += 8;
            byte next = (byte) (raw[toByteIndex(pos)] >> 4 & 15);
            byte raw2 = (byte) (raw[toByteIndex(pos)] & 15);
            channelHighBits[index4] = low | (next << 8 | msb[index4] << 12);
            index4++;
            pos += 8;
            channelHighBits[index4] = raw[toByteIndex(pos)] | (msb[index4] << 12 | raw2 << 8);
            index4++;
            pos += 8;
        }
        return channelHighBits;
    }

    /** Index of the byte that holds the given bit offset of a packet. */
    public static byte toByteIndex(int bit) {
        if (bit == 0) {
            return 0;
        }
        return (byte) (bit / 8);
    }

    public final byte[] newZeroBytes(int size) {
        byte[] zeroData = new byte[size];
        Arrays.fill(zeroData, (byte) 0);
        return zeroData;
    }

    @Override
    public String getName() {
        return "WeCardio UN+";
    }

    @Override
    public int getChannelCount() {
        return 1;
    }

    @Override
    public int getBufferSize() {
        return 320;
    }

    @Override
    public int getMaxSize() {
        return 800;
    }

    public EcgDeviceUn() {
        this.parser = new DefaultProtocol();
        this.buffer = new QrsDetector(320);
    }

    /**
     * Clears the packet reassembly state and subscribes to the data
     * characteristic.
     */
    @Override
    public void startStream(@NonNull DataFrame frame, BleDevice device, ConnectionListener listener, boolean reset) {
        // Reassembly state is cleared before subscribing, so the new stream's sequence and counter
        // checks do not compare against the old stream.
        this.lastSamples = null;
        this.pendingCount = 0;
        this.pendingPackets.clear();
        this.lastSeq = -1;
        BleManager.instance.startNotify(device, AnalyticsHelper.getUuid(65457).toString(), AnalyticsHelper.getUuid(65458).toString(), new DataCallbackUn(this, reset, listener, frame));
    }

    /**
     * Fields are read in writeToParcel's order; progress and the reassembly fields are not
     * parceled and start at their defaults.
     */
    public EcgDeviceUn(Parcel in) {
        BlockInterface blockInterface = (BlockInterface) in.readParcelable(BlockInterface.class.getClassLoader());
        this.parser = blockInterface;
        this.useThreshold = in.readByte() != 0;
        this.threshold = in.readInt();
        this.buffer = new QrsDetector(320);
    }

    @Override
    public void onStop(BleDevice device) {
        super.onStop(device);
        // After the base stop, any active shared session is reset as well.
        if (SessionHolder.getInstance().active) {
            SessionHolder.getInstance().reset();
        }
    }

    @Override
    public void connect(BleDevice device, String secKey, ConnectionListener listener) {
        // An empty or null key returns without writing, and the listener is not called.
        if (TextUtils.isEmpty(secKey)) {
            return;
        }
        // For example, a 32-character key uses characters 8 to 23, while a key under 24 characters
        // is used whole.
        String decodedKey = secKey.length() >= 24 ? secKey.substring(8, 24) : secKey;
        // The key bytes go through ByteUtils.padOrTrim with 16 before the write, and
        // ConnectCallback continues once the write answers.
        BleManager.instance.write(device, AnalyticsHelper.getUuid(65441).toString(), AnalyticsHelper.getUuid(65442).toString(), ByteUtils.padOrTrim(16, decodedKey.getBytes()), new ConnectCallback(this, device, listener));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.parser, flags);
        dest.writeByte(this.useThreshold ? (byte) 1 : (byte) 0);
        dest.writeInt(this.threshold);
    }

    public static final Parcelable.Creator<EcgDeviceUn> CREATOR = new Parcelable.Creator<EcgDeviceUn>() {
        @Override
        public EcgDeviceUn createFromParcel(Parcel in) {
            return new EcgDeviceUn(in);
        }

        @Override
        public EcgDeviceUn[] newArray(int size) {
            return new EcgDeviceUn[size];
        }
    };
}
