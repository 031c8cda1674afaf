package com.torvovik.jni.util;

/**
 * Thin bridge to the "torvovik" native library; each detector takes one ECG sample per call.
 */
public class QRSDetUtil {

    static {
        // Runs at class initialisation, so the library is loaded before any native method below
        // can be called.
        System.loadLibrary("torvovik");
    }

    public static native int QRSDet(int datum,int init);

    public static native int QRSDet_160(int datum,int init);

    public static native int QRSDet_320(int datum,int init);


    /**
     * Picks the native QRS detector matching the sample rate; unknown rates use the default detector.
     */
    public static int detectQrsForRate(int rate, int ecgData, int startOfArray) {
        // A rate of 200 and every unlisted rate both go to QRSDet.
        switch (rate){
            case 160:
                return QRSDet_160(ecgData, startOfArray);
            case 200:
                return QRSDet(ecgData, startOfArray);
            case 320:
                return QRSDet_320(ecgData, startOfArray);
            default:
                return QRSDet(ecgData, startOfArray);
        }
    }
}
