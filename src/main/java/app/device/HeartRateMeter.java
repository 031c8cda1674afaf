/*
 * Holds heart-rate state for one stream: sample rate, counters, last peak and RR values, and an RR
 * list sized for five. Each construction calls QRSDetUtil.detectQrsForRate with the rate.
 */
package app.device;

import com.torvovik.jni.util.QRSDetUtil;

import java.util.ArrayList;

public class HeartRateMeter {
    public int heartRate = 0;
    public int sampleCount = 0;
    public int lastPeak = 0;
    public int sampleRate;
    public int lastRr = 0;
    public ArrayList<Integer> rrIntervals;

    public HeartRateMeter(int rate) {
        this.sampleRate = rate;
        this.rrIntervals = new ArrayList<>(5);
        QRSDetUtil.detectQrsForRate(rate, 0, 1);
    }
}
