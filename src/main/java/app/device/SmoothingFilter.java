/*
 * Holds one channel's state for the filter that DataFrameCodec runs: a 120-value delay line, a
 * 241-value circular window and fixed FIR coefficients. DataFrameCodec reads and updates these
 * indexes and buffers directly; this class only initialises them and carries them through a
 * Parcel. Coefficients are not written to the Parcel and come from the field initializer on every
 * construction.
 */
package app.device;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The 241 coefficients read by the filter loop mirror around index 120, so the FIR output lags its
 * input by 120 values, which is why the delay line holds 120.
 */
public class SmoothingFilter implements Parcelable {
    //FIR滤波器系数
    public final double[] coefficients = new double[]{0.00027753, 0.00027563, 0.00027121, 0.00026411, 0.00025416, 0.00024121, 0.00022510, 0.00020570, 0.00018289, 0.00015657, 0.00012664, 0.00009303, 0.000055679, 0.000014552, -0.000030368, -0.000079073, -0.00013154, -0.00018770, -0.00024750, -0.00031081, -0.00037752, -0.00044747, -0.00052046, -0.00059630, -0.00067473, -0.00075550, -0.00083830, -0.00092281, -0.00100870, -0.00109550, -0.00118300, -0.00127050, -0.00135780, -0.00144430, -0.00152940, -0.00161280, -0.00169380, -0.00177190, -0.00184660, -0.00191710, -0.00198300, -0.00204360, -0.00209830, -0.00214650, -0.00218750, -0.00222080, -0.00224570, -0.00226160, -0.00226790, -0.00226400, -0.00224930, -0.00222330, -0.00218530, -0.00213500, -0.00207180, -0.00199510, -0.00190470, -0.00180000, -0.00168080, -0.00154670, -0.00139730, -0.00123250, -0.00105210, -0.00085583, -0.00064369, -0.00041559, -0.00017154, 0.000088413, 0.00036416, 0.00065555, 0.00096234, 0.00128430, 0.00162100, 0.00197220, 0.00233730, 0.00271590, 0.00310740, 0.00351120, 0.00392670, 0.00435310, 0.00478960, 0.00523550, 0.00568980, 0.00615180, 0.00662030, 0.00709450, 0.00757330, 0.00805570, 0.00854060, 0.00902680, 0.00951330, 0.00999880, 0.01048200, 0.01096200, 0.01143800, 0.01190800, 0.01237200, 0.01282700, 0.01327300, 0.01370900, 0.01413300, 0.01454500, 0.01494200, 0.01532600, 0.01569300, 0.01604300, 0.01637600, 0.01669000, 0.01698400, 0.01725800, 0.01751100, 0.01774200, 0.01795000, 0.01813500, 0.01829700, 0.01843500, 0.01854800, 0.01863600, 0.01869900, 0.01873700, 0.01875000, 0.01873700, 0.01869900, 0.01863600, 0.01854800, 0.01843500, 0.01829700, 0.01813500, 0.01795000, 0.01774200, 0.01751100, 0.01725800, 0.01698400, 0.01669000, 0.01637600, 0.01604300, 0.01569300, 0.01532600, 0.01494200, 0.01454500, 0.01413300, 0.01370900, 0.01327300, 0.01282700, 0.01237200, 0.01190800, 0.01143800, 0.01096200, 0.01048200, 0.00999880, 0.00951330, 0.00902680, 0.00854060, 0.00805570, 0.00757330, 0.00709450, 0.00662030, 0.00615180, 0.00568980, 0.00523550, 0.00478960, 0.00435310, 0.00392670, 0.00351120, 0.00310740, 0.00271590, 0.00233730, 0.00197220, 0.00162100, 0.00128430, 0.00096234, 0.00065555, 0.00036416, 0.000088413, -0.00017154, -0.00041559, -0.00064369, -0.00085583, -0.00105210, -0.00123250, -0.00139730, -0.00154670, -0.00168080, -0.00180000, -0.00190470, -0.00199510, -0.00207180, -0.00213500, -0.00218530, -0.00222330, -0.00224930, -0.00226400, -0.00226790, -0.00226160, -0.00224570, -0.00222080, -0.00218750, -0.00214650, -0.00209830, -0.00204360, -0.00198300, -0.00191710, -0.00184660, -0.00177190, -0.00169380, -0.00161280, -0.00152940, -0.00144430, -0.00135780, -0.00127050, -0.00118300, -0.00109550, -0.00100870, -0.00092281, -0.00083830, -0.00075550, -0.00067473, -0.00059630, -0.00052046, -0.00044747, -0.00037752, -0.00031081, -0.00024750, -0.00018770, -0.00013154, -0.000079073, -0.000030368, 0.000014552, 0.000055679, 0.00009303, 0.00012664, 0.00015657, 0.00018289, 0.00020570, 0.00022510, 0.00024121, 0.00025416, 0.00026411, 0.00027121, 0.00027563, 0.00027753};

    /**
     * Cleared to 0 on reset and kept across Parcel round trips.
     */
    public int sampleCount = 0;
    /**
     * Counts inputs: below 120 it is the next delay-line slot, and from 120 on it is taken modulo
     * 120 to find the oldest stored value.
     */
    public int sampleIndex; //样本索引
    /**
     * Ranges from 0 to 240; after each write it names the oldest entry, where the convolution
     * starts.
     */
    public int bufferIndex = 0; //滤波器窗口缓冲区的当前写入位置
    /**
     * Checked only after the delay line is full; the next input then clears every buffer and
     * index.
     */
    public boolean resetPending; //重置标志（标记是否需要清空所有缓冲区)
    public int[] samples = new int[120]; //输入样本缓冲区（120个样本）
    /**
     * Cleared on reset and carried through the Parcel, with 287 entries.
     */
    public double[] scratch = new double[287];
    /**
     * Holds only inputs received after the first 120, since earlier ones go to samples alone.
     */
    public double[] window = new double[241]; //FIR滤波器窗口

    public SmoothingFilter() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes in the exact order the Parcel constructor reads; changing one side needs the same
        // change on the other.
        parcel.writeByte((byte) (this.resetPending ? 1 : 0));
        parcel.writeIntArray(this.samples);
        parcel.writeInt(this.sampleIndex);
        parcel.writeDoubleArray(this.window);
        parcel.writeDoubleArray(this.scratch);
        parcel.writeInt(this.bufferIndex);
        parcel.writeInt(this.sampleCount);
    }

    public SmoothingFilter(Parcel in) {
        this.resetPending = in.readByte() != 0;
        // Arrays are replaced with the lengths found in the Parcel, not the default 120, 287 and
        // 241.
        this.samples = in.createIntArray();
        this.sampleIndex = in.readInt();
        this.window = in.createDoubleArray();
        this.scratch = in.createDoubleArray();
        this.bufferIndex = in.readInt();
        this.sampleCount = in.readInt();
    }

    public static final Creator<SmoothingFilter> CREATOR = new Creator<SmoothingFilter>() {
        @Override
        public SmoothingFilter createFromParcel(Parcel in) {
            return new SmoothingFilter(in);
        }

        @Override
        public SmoothingFilter[] newArray(int size) {
            return new SmoothingFilter[size];
        }
    };
}
