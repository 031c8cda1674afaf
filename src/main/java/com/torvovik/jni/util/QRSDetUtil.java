package com.torvovik.jni.util;

/**
 * Thin bridge to the "torvovik" library (its Java stand-in Torvovik); each detector takes one ECG sample per call.
 */
public class QRSDetUtil {

    public static int QRSDet(int datum,int init) { return Torvovik.QRSDet(datum, init); }

    public static int QRSDet_160(int datum,int init) { return Torvovik.QRSDet_160(datum, init); }

    public static int QRSDet_320(int datum,int init) { return Torvovik.QRSDet_320(datum, init); }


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
