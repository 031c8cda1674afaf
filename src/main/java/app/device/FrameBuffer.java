package app.device;

import com.torvovik.jni.util.QRSDetUtil;

import java.util.ArrayList;

public class FrameBuffer {
    public int heartRate = 0;
    public int rrCount = 0;
    public int lastPeak = 0;
    public int sampleRate;
    public int lastRr = 0;
    public ArrayList<Integer> buffer;

    public FrameBuffer(int rate) {
        this.sampleRate = rate;
        this.buffer = new ArrayList<>(5);
        QRSDetUtil.detectQrsForRate(rate, 0, 1);
    }
}
