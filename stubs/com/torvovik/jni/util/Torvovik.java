// Stand-in for the native "torvovik" library (libtorvovik.so): its QRS detectors at 200, 160 and 320 Hz in plain Java.
package com.torvovik.jni.util;

public class Torvovik {

    /**
     * One detector per sample rate: squared slope averaged over 80 ms, an adaptive threshold at half the
     * mean of the last peaks, a 200 ms refractory period. Returns the delay in samples of a detected beat, else 0.
     */
    static class Detector {
        final int rate;
        final int[] window;
        int count, previous, previous2, sum, peak, peakAt, lastBeat, learned;
        double threshold;

        Detector(int rate) {
            this.rate = rate;
            this.window = new int[Math.max(1, rate * 8 / 100)];
        }

        int next(int datum, int init) {
            if (init == 1) {
                java.util.Arrays.fill(window, 0);
                count = previous = previous2 = sum = peak = peakAt = lastBeat = learned = 0;
                threshold = 0;
                return 0;
            }
            int slope = count < 2 ? 0 : datum - previous2;
            previous2 = previous;
            previous = datum;
            int slot = count % window.length;
            sum += slope * slope - window[slot];
            window[slot] = slope * slope;
            int energy = sum / window.length;
            count++;
            if (count < 2 * rate) {
                threshold = Math.max(threshold, energy * 0.3);
                return 0;
            }
            if (energy > threshold && energy > peak) {
                peak = energy;
                peakAt = count;
            } else if (peak > 0 && energy < peak / 2) {
                int found = peakAt;
                double level = peak;
                peak = 0;
                if (found - lastBeat > rate / 5) {
                    lastBeat = found;
                    learned = Math.min(learned + 1, 8);
                    threshold += (level / 2 - threshold) / learned;
                    return count - found;
                }
            }
            return 0;
        }
    }

    static final Detector DET_200 = new Detector(200);
    static final Detector DET_160 = new Detector(160);
    static final Detector DET_320 = new Detector(320);

    public static int QRSDet(int datum, int init) {
        return DET_200.next(datum, init);
    }

    public static int QRSDet_160(int datum, int init) {
        return DET_160.next(datum, init);
    }

    public static int QRSDet_320(int datum, int init) {
        return DET_320.next(datum, init);
    }
}
