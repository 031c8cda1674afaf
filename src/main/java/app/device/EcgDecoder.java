/*
 * Turns incoming 20-byte device frames into stored channel data and, on request, a combined
 * payload. onPacket branches on mode: mode 3 appends each frame's 18 body bytes to buffer, mode 1
 * keys channel-1 chunks by a two-byte sequence and either stores their six 24-bit values or runs
 * them through the smoother and emits residuals, and mode 2 collects channel-2 chunks only after a
 * sequence-0 frame. A frame equal to syncPattern closes a mode-3 transfer or, in the other modes,
 * marks the decoder finished. buildPayload later reads both channels from the shared DeviceState
 * and caches the interleaved result in state.payload.
 */
package app.device;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import app.util.bytes.ByteUtils;

import support.common.app.base.helper.AnalyticsHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class EcgDecoder implements FrameParser {

    public boolean ready;
    public boolean finished;
    public boolean receiving;
    /**
     * Grows by 0.00625 per mode-3 body frame, so 160 frames bring it to 1.0; the sync frame sets
     * it back to 0.
     */
    public float progress;
    /**
     * Number of channel-1 entries present when the sequence-0 channel-2 frame arrived; mode 2
     * expects twice as many frames.
     */
    public int totalCount;
    /**
     * Channel-2 frames accepted so far, the sequence-0 frame included.
     */
    public int counter;
    /**
     * Concatenated 18-byte bodies of the current mode-3 transfer; null outside one.
     */
    public byte[] buffer;
    /**
     * Chooses in mode 1 between storing raw values and emitting filtered residuals; nothing in
     * this class sets it except parcel restore.
     */
    public boolean filtered;

    public FilterState2 smoother;

    public EcgDecoder() {
        smoother = new FilterState2();
    }

    @Override
    public void onSamples(@NonNull DeviceState state, @NonNull int[][] samples, int count, boolean fromDevice) {

    }

    @Override
    public void onSamplesWithMap(@NonNull DeviceState state, @NonNull byte[] data, int mode, boolean channel, int[] deltas) {

    }

    @Override
    public void onPacket(@NonNull DeviceState state, @NonNull byte[] data, int mode, boolean deviceFlag) {
        // Mode 3 is handled fully here and returns before the finished check, so it keeps working
        // after another mode has seen a sync frame.
        if (mode == 3) {
            if (data.length == 1) {
                // single-byte frames carry nothing to collect
            } else if (data.length == 10 && Arrays.equals(data, syncPattern)) {
                receiving = false;
                progress = 0.0F;
                if (buffer != null) {
                    System.currentTimeMillis();
                }
                buffer = null;
            } else {
                // Shorter frames are zero-padded to 20 bytes so the 18-byte copy from offset 2
                // stays in bounds; bytes missing on the wire read as 0.
                if (data.length < 20) {
                    data = Arrays.copyOf(data, 20);
                }
                // The first body frame after a sync, or at the very start, opens a fresh empty
                // buffer.
                if (!receiving) {
                    receiving = true;
                    buffer = new byte[0];
                }
                // Each frame reallocates the buffer 18 bytes longer and copies its bytes 2..19 to
                // the new tail; bytes 0..1 are not kept.
                buffer = Arrays.copyOf(buffer, buffer.length + 18);
                System.arraycopy(data, 2, buffer, buffer.length - 18, 18);
                progress += 0.00625F;
            }

            return;
        }
        // Nothing in this class clears finished apart from parcel restore, so after a sync frame
        // in mode 1 or 2 every later non-mode-3 frame is ignored.
        if (finished) return;

        if (data.length == 10 && Arrays.equals(data, syncPattern)) {
            finished = true;
            state.setStopped(true);
            return;
        }

        if (data.length < 20) {
            data = Arrays.copyOf(data, 20);
        }
        if (mode == 1) {
            // The first two bytes form the sequence key under which the 18-byte body is stored for
            // channel 1.
            int seq = ByteUtils.bytesToUnsignedBE(data[0], data[1]);
            byte[] chunk = new byte[18];
            System.arraycopy(data, 2, chunk, 0, 18);
            state.storeChannel(seq, chunk, 1);

            // The 18 bytes split into six 3-byte groups, each read as one unsigned 24-bit value;
            // group i starts at byte 3*i.
            int[] unpacked = new int[6];
            for (int i = 0; i < 6; i ++) {
                int idx = i * 3;
                unpacked[i] = ByteUtils.bytesToUnsigned24BE(chunk[idx],chunk[idx +1], chunk[idx + 2]);
            }

            if (filtered) {
                for (int value : unpacked) {
                    // Until bandIndices is full, values only fill it and nothing is emitted, so
                    // output lags input by bandIndices.length values.
                    if (smoother.frameCount < smoother.bandIndices.length) {
                        smoother.bandIndices[smoother.frameCount] = value;
                    } else {
                        // bandIndices works as a ring: the slot at frameCount modulo its length
                        // still holds the value from one ring length earlier, which becomes c;
                        // with a length of 4, the fifth value (frameCount 4) reads slot 0, holding
                        // the first value.
                        int index = smoother.frameCount % smoother.bandIndices.length;
                        int c = smoother.bandIndices[index];
                        int length = smoother.coefficients.length;
                        int prediction;
                        // An active smoother is reset and the value contributes prediction 0, so c
                        // is emitted unchanged; the value is also not written to sampleBuffer.
                        if (smoother.active) {
                            smoother.reset();
                            smoother.active = false;
                            prediction = 0;
                        } else {
                            // The new value goes into sampleBuffer at phase, then phase advances,
                            // so it then points at the oldest entry.
                            smoother.sampleBuffer[smoother.phase] = value;
                            smoother.phase ++;
                            if (smoother.phase >= length) {
                                smoother.phase = 0;
                            }
                            double sum = 0.0D;
                            int phase = smoother.phase;

                            // The dot product walks sampleBuffer from oldest to newest, pairing
                            // coefficients[0] with the oldest value; the int cast truncates the
                            // sum toward zero.
                            for (int i = 0; i < length; i++) {
                                sum = sum + smoother.coefficients[i] * smoother.sampleBuffer[phase];
                                phase ++;
                                if (phase >= length) {
                                    phase = 0;
                                }
                            }
                            prediction = (int) sum;
                        }
                        // The delayed value minus the prediction is emitted, and only then does
                        // the current value replace it in the ring.
                        state.emitSample(c - prediction, 1);
                        smoother.bandIndices[index] = value;
                    }
                    smoother.frameCount ++;
                }
            } else {
                // Without filtering all six values are handed over at once with no delay.
                state.storeSamples(unpacked, 1, true);
            }
        } else if (mode == 2) {
            int seq = ByteUtils.bytesToUnsignedBE(data[0], data[1]);

            byte[] bytes = new byte[18];
            System.arraycopy(data, 2, bytes, 0, 18);

            // Before ready, frames other than sequence 0 are dropped, so channel-2 collection
            // starts only at its first frame.
            if (ready) {
                state.storeChannel(seq, bytes, 2);
                counter ++;
                // Channel 2 is expected to carry two frames per channel-1 entry: with totalCount
                // 100, the 50th frame gives 0.25; with totalCount 0 the float division yields
                // Infinity rather than throwing.
                float ratio = counter * 1.0F / (this.totalCount * 2);
                if (state.displayListener != null) {
                    state.displayListener.onRatioChanged(ratio);
                }
            } else if (seq == 0) {
                ready = true;
                if (state.displayListener != null) {
                    state.displayListener.onReset();
                }

                state.storeChannel(seq, bytes, 2);
                // totalCount is fixed here from the channel-1 count at the moment channel 2
                // starts.
                totalCount = state.channels.get(1).size();
                counter ++;
            }
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a change to one must be
     * mirrored in the other.
     */
    public EcgDecoder(Parcel in) {
        ready = in.readByte() != 0;
        finished = in.readByte() != 0;
        receiving = in.readByte() != 0;
        progress = in.readFloat();
        totalCount = in.readInt();
        counter = in.readInt();
        buffer = in.createByteArray();
        filtered = in.readByte() != 0;
        smoother = in.readParcelable(FilterState2.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (ready ? 1 : 0));
        dest.writeByte((byte) (finished ? 1 : 0));
        dest.writeByte((byte) (receiving ? 1 : 0));
        dest.writeFloat(progress);
        dest.writeInt(totalCount);
        dest.writeInt(counter);
        dest.writeByteArray(buffer);
        dest.writeByte((byte) (filtered ? 1 : 0));
        dest.writeParcelable(smoother, flags);
    }

    public static final Parcelable.Creator<EcgDecoder> CREATOR = new Parcelable.Creator<EcgDecoder>() {
        @Override
        public EcgDecoder createFromParcel(Parcel in) {
            return new EcgDecoder(in);
        }

        @Override
        public EcgDecoder[] newArray(int size) {
            return new EcgDecoder[size];
        }
    };

    @Override
    public byte[] buildPayload(DeviceState state) {
        // The payload is computed once and cached in state.payload; later calls return the cached
        // array even if the channels have changed since.
        if (state.payload == null) {
            SparseArray<byte[]> mv = state.channels.get(1);
            SparseArray<byte[]> ecg = state.channels.get(2);
            ArrayList<Integer> stat = new ArrayList<>();
            // Collects from every channel-2 frame the first 24-bit value of each 6-byte pair,
            // three values per 18-byte frame.
            for (int i = 0; i < ecg.size(); i++) {
                byte[] bytes = ecg.get(ecg.keyAt(i));
                for (int j = 0; j < bytes.length; j+=6) {
                    int value = ByteUtils.bytesToUnsigned24BE(bytes[j], bytes[j + 1], bytes[j + 2]);
                    stat.add(value);
                }
            }
            // mean is the value at rank two thirds of the count as given by
            // AnalyticsHelper.valueAtRank, e.g. rank 200 of 300 values.
            float mean = AnalyticsHelper.valueAtRank(stat, stat.size() * 2 / 3);
            int counter = 0;
            for (int k = 0; k < stat.size(); k++) {
                // A value counts as an outlier when it lies at least 0.02 * 9333, about 186.7,
                // away from mean.
                float abs = Math.abs(stat.get(k) - mean) / 9333.0F;
                if (abs >= 0.02F) {
                    counter ++;
                }
            }
            // few outliers: repeat the first sample of each pair instead of using the second
            boolean value = counter <= stat.size() * 0.01F;
            // Rows are limited by both channels, at two channel-2 frames per row, and the last 20
            // are dropped: 100 channel-1 and 190 channel-2 entries give min(100, 95) - 20 = 75
            // rows.
            int N = Math.min(mv.size(), ecg.size() / 2);
            N -= 20;
            if (N < 0) {
                N = 0;
            }
            // Each row is 54 bytes: six 9-byte triplets of one channel-1 value followed by two
            // channel-2 values.
            byte[] result = new byte[N * 6 * 3 * 3];
            for (int i = 0 ; i < N; i++) {
                // The row uses the channel-1 key as its position, so channel 2 is looked up at
                // 2*pos and 2*pos+1.
                int pos = mv.keyAt(i);
                byte[] buf = mv.get(pos);
                // A missing channel-1 entry is replaced by the nearest lower key that has one,
                // falling back to ByteUtils.padOrTrim(18, null) once the key drops below 0.
                if (buf == null) {
                    int t = pos;
                    while (buf == null) {
                        t --;
                        if (t < 0) {
                            buf = ByteUtils.padOrTrim(18, null);
                        } else {
                            buf = mv.get(t);
                        }
                    }
                }

                byte[] buf2 = ecg.get(pos * 2);
                if (buf2 == null) {
                    int t = pos * 2;
                    // The channel-2 search steps back by 2 to stay on the same even or odd parity
                    // as 2*pos.
                    while (buf2 == null) {
                        t -= 2;
                        if (t < 0) {
                            buf2 = ByteUtils.padOrTrim(18, null);
                        } else {
                            buf2 = ecg.get(t);
                        }
                    }
                }
                byte[] buf3 = ecg.get(pos * 2 + 1);
                if (buf3 == null) {
                    // Starting from 2*pos and reading t + 1 after each step of 2 checks 2*pos-1,
                    // 2*pos-3 and so on, staying on odd keys.
                    int t = pos * 2;
                    while (buf3 == null) {
                        t -= 2;
                        if (t < 0) {
                            buf3 = ByteUtils.padOrTrim(18, null);
                        } else {
                            buf3 = ecg.get(t + 1);
                        }
                    }
                }
                byte[] fin = new byte[54];
                int counter2 = 0;

                for (int j = 0; j < 54; j += 9) {
                    // Channel-1 bytes advance in 3-byte steps with counter2, so six triplets cover
                    // all 18 bytes of buf.
                    fin[j] = buf[counter2 * 3];
                    fin[j + 1] = buf[counter2 * 3 + 1];
                    fin[j + 2] = buf[counter2 * 3 + 2];
                    // Triplets 0-2 read frame 2*pos and triplets 3-5 read frame 2*pos+1, each
                    // frame holding three 6-byte pairs.
                    if (counter2 < 3) {
                        fin[j + 3] = buf2[counter2 * 6];
                        fin[j + 4] = buf2[counter2 * 6 + 1];
                        fin[j + 5] = buf2[counter2 * 6 + 2];
                        if (value) {
                            fin[j + 6] = buf2[counter2 * 6];
                            fin[j + 7] = buf2[counter2 * 6 + 1];
                            fin[j + 8] = buf2[counter2 * 6 + 2];
                        } else {
                            fin[j + 6] = buf2[counter2 * 6 + 3];
                            fin[j + 7] = buf2[counter2 * 6 + 4];
                            fin[j + 8] = buf2[counter2 * 6 + 5];
                        }
                    } else {
                        fin[j + 3] = buf3[(counter2 - 3) * 6];
                        fin[j + 4] = buf3[(counter2 - 3) * 6 + 1];
                        fin[j + 5] = buf3[(counter2 - 3) * 6 + 2];
                        if (value) {
                            fin[j + 6] = buf3[(counter2 - 3) * 6];
                            fin[j + 7] = buf3[(counter2 - 3) * 6 + 1];
                            fin[j + 8] = buf3[(counter2 - 3) * 6 + 2];
                        } else {
                            fin[j + 6] = buf3[(counter2 - 3) * 6 + 3];
                            fin[j + 7] = buf3[(counter2 - 3) * 6 + 4];
                            fin[j + 8] = buf3[(counter2 - 3) * 6 + 5];
                        }
                    }
                    counter2 ++;
                }
                // Row i lands at offset i*54, matching the size allocated for result.
                System.arraycopy(fin, 0, result, i * 54, 54);
            }
            state.payload = result;
        }

        return state.payload;
    }

    // frame that marks the end of a transfer
    public final byte[] syncPattern = new byte[] {0, 0, -1, -1, 1, 0, -2, -1, 0, 0};
}
