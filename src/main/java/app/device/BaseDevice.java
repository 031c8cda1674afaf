/*
 * Models one garment type. Subclasses supply its name, sampling rate, AD unit, channel count and
 * BLE commands, while the base class holds the frame parser and the heart-rate meter. addPoints
 * derives a live heart rate from incoming samples by feeding each one to the native QRS detector
 * and updating heartRateMeter in place, so that meter must be set before samples arrive. The get
 * methods only forward to the abstract values.
 */
package app.device;

import android.os.Parcelable;

import com.torvovik.jni.util.QRSDetUtil;

import java.util.Map;

/**
 * A garment model: its geometry, its commands and its stream decoding.
 */
public abstract class BaseDevice implements Parcelable {
    public FrameParser parser;
    public HeartRateMeter heartRateMeter;
    public boolean autoReset;
    public int deviceIndex;

    public abstract String getName();

    public abstract boolean supportsHistory();

    public abstract int adUnit();

    public abstract int passageNumber();

    public abstract int sampling();

    public abstract void sendCommand(f.c.b.e.b bleDevice, int command, f.c.a.a.WriteListener gattCallback);

    public abstract byte[] buildPacket(byte[] header, int command, byte[] data);

    public abstract void syncTime(f.c.b.e.b bleDevice, Map<String, String> paramsMap, f.c.a.a.WriteListener gattCallback);

    public abstract void startListening(f.c.b.e.b bleDevice, f.c.a.a.StatusListener listener);

    public abstract void readWaveform(DeviceState state, f.c.b.e.b bleDevice, f.c.a.a.WaveformListener waveformListener, boolean sendPoints);

    public void connect(f.c.b.e.b bleDevice, f.c.a.a.ConnectListener options) {
        f.c.b.a.a_2.a.a(bleDevice, options);
    }

    /**
     * Runs the QRS detector over lead I and keeps the heart rate from the mean of the last five RR intervals.
     */
    public void addPoints(int[] points) {
        for (int point : points) {
            heartRateMeter.sampleCount++;
            // A positive result means a QRS complex was found that many samples back, so
            // sampleCount minus delay is the peak's absolute sample index.
            int delay = QRSDetUtil.detectQrsForRate(heartRateMeter.sampleRate, point, 0);
            if (delay > 0) {
                int peak = heartRateMeter.sampleCount - delay;
                // The first peak only seeds lastPeak, since an RR interval needs two peaks.
                if (heartRateMeter.lastPeak > 0) {
                    heartRateMeter.lastRr = peak - heartRateMeter.lastPeak;
                    // Keeps a window of at most five intervals by dropping the oldest before the
                    // new one is added.
                    if (heartRateMeter.rrIntervals.size() == 5) {
                        heartRateMeter.rrIntervals.remove(0);
                    }
                    heartRateMeter.rrIntervals.add(heartRateMeter.lastRr);
                    int sum = 0;
                    for (int rr : heartRateMeter.rrIntervals) {
                        sum += rr;
                    }
                    // Beats per minute is 60 × sampleRate / mean RR, computed as a product before
                    // one division to keep integer precision; e.g. at 250 Hz with five intervals
                    // summing to 1000 samples, 60*250*5/1000 = 75.
                    heartRateMeter.heartRate = 60 * heartRateMeter.sampleRate * heartRateMeter.rrIntervals.size() / sum;
                }
                heartRateMeter.lastPeak = peak;
            }
        }
    }

    public int getSampling() {
        return sampling();
    }

    public int getAdUnit() {
        return adUnit();
    }

    public int getPassageNumber() {
        return passageNumber();
    }

    public boolean isReverse() {
        return false;
    }
}
