// Stand-in for the "WeCardio 8L" ECG garment: its GATT services, answers to commands, status packets and waveform frames of a synthetic ECG.
package standin;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import app.device.WeCardio8LDevice;
import app.util2.BleUuids;

public class Garment {
    public static final String NAME = "WeCardio 8L";
    public static final UUID COMMAND = BleUuids.fromShort(0xFFA2), STATUS = BleUuids.fromShort(0xFFB2), WAVEFORM = BleUuids.fromShort(0xFFC2);
    /** Per-lead amplitude in mV: I, II, III, aVR, aVL, aVF, V1..V6 (only I, II and V1..V6 are sent). */
    static final double[] AMPLITUDE = {1.0, 1.3, 0.3, -1.1, 0.4, 0.8, -0.6, 0.5, 1.0, 1.4, 1.2, 0.9};
    static final int[] SENT = {0, 1, 6, 7, 8, 9, 10, 11};

    /** Receives what the garment sends: a notification of one characteristic. */
    public interface Link {
        void notify(UUID characteristic, byte[] value);
    }

    public final String address;
    public final int heartRate;
    public int batteryTenthsOfVolt;
    public boolean recording;
    public int recordSeconds;
    public byte[] syncedTime;
    public long sampleIndex;
    public int samplesPerFrame = 64;
    public final Handler handler = new Handler(Looper.getMainLooper());
    Link link;
    final Runnable second = this::second;

    public Garment(String address, int heartRate, int batteryTenthsOfVolt) {
        this.address = address;
        this.heartRate = heartRate;
        this.batteryTenthsOfVolt = batteryTenthsOfVolt;
    }

    public List<BluetoothGattService> services() {
        return Arrays.asList(service(0xFFA1, COMMAND, BluetoothGattCharacteristic.PROPERTY_WRITE),
                service(0xFFB1, STATUS, BluetoothGattCharacteristic.PROPERTY_NOTIFY),
                service(0xFFC1, WAVEFORM, BluetoothGattCharacteristic.PROPERTY_NOTIFY));
    }

    static BluetoothGattService service(int uuid, UUID characteristic, int property) {
        BluetoothGattService service = new BluetoothGattService(BleUuids.fromShort(uuid), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(characteristic, property,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE));
        return service;
    }

    /** Connected: one status packet and one second of waveform each second. */
    public void connect(Link link) {
        this.link = link;
        handler.postDelayed(second, 1000);
    }

    public void disconnect() {
        handler.removeCallbacks(second);
        link = null;
    }

    /** A command packet A0 A1 len cmd payload xor: 1 sets the time, 12 starts a long record, 13 stops it. */
    public void write(UUID characteristic, byte[] packet) {
        byte xor = 0;
        for (int i = 0; i < packet.length - 1; i++) {
            xor ^= packet[i];
        }
        if (!COMMAND.equals(characteristic) || packet.length < 5 || packet[0] != (byte) 0xA0 || packet[1] != (byte) 0xA1
                || xor != packet[packet.length - 1]) {
            return;
        }
        int command = packet[3];
        if (command == 1 && packet.length >= 14) {
            syncedTime = Arrays.copyOfRange(packet, 6, 12);
            byte[] config = new byte[13];
            System.arraycopy(syncedTime, 0, config, 6, 6);
            send(STATUS, packet(2, config));
        } else if (command == 12) {
            recording = true;
            recordSeconds = 0;
            send(STATUS, packet(7, new byte[]{0, 0, 0, 0, 0}));
            send(STATUS, packet(7, new byte[]{0, 0, 0, 0, 100}));
        } else if (command == 13) {
            recording = false;
        }
    }

    void second() {
        if (recording) {
            recordSeconds++;
        }
        byte[] status = new byte[10];
        status[4] = (byte) batteryTenthsOfVolt;
        status[5] = (byte) (recordSeconds % 60);
        status[6] = (byte) (recordSeconds / 60 % 60);
        status[7] = (byte) (recordSeconds / 3600);
        status[9] = (byte) (recording ? 1 : 0);
        send(STATUS, packet(8, status));
        byte[] frame = frame();
        for (int i = 0; i < frame.length; i += 20) {
            send(WAVEFORM, Arrays.copyOfRange(frame, i, Math.min(frame.length, i + 20)));
        }
        if (link != null) {
            handler.postDelayed(second, 1000);
        }
    }

    /** A status packet A0 A1 01 type body... xor; body holds the packet from byte 4 on. */
    static byte[] packet(int type, byte[] body) {
        byte[] packet = Arrays.copyOf(new byte[]{(byte) 0xA0, (byte) 0xA1, 1, (byte) type}, body.length + 1);
        System.arraycopy(body, 4, packet, 4, body.length - 4);
        for (int i = 0; i < packet.length - 1; i++) {
            packet[packet.length - 1] ^= packet[i];
        }
        return packet;
    }

    /** One waveform frame: marker, length (770 for 64 samples), sub type, type 4, samples of 8 leads in 12-bit pairs, xor. */
    public byte[] frame() {
        byte[] marker = WeCardio8LDevice.footer;
        int length = samplesPerFrame * 12 + 2;
        byte[] frame = new byte[length + 7];
        System.arraycopy(marker, 0, frame, 0, 4);
        frame[4] = (byte) (length >> 8);
        frame[5] = (byte) length;
        frame[7] = 4;
        for (int n = 0; n < samplesPerFrame; n++, sampleIndex++) {
            for (int pair = 0; pair < 4; pair++) {
                int a = value(SENT[pair * 2]), b = value(SENT[pair * 2 + 1]);
                int at = 8 + n * 12 + pair * 3;
                frame[at] = (byte) a;
                frame[at + 1] = (byte) ((a >> 8 & 15) << 4 | (b >> 8 & 15));
                frame[at + 2] = (byte) b;
            }
        }
        for (int i = 4; i < frame.length - 1; i++) {
            frame[frame.length - 1] ^= frame[i];
        }
        return frame;
    }

    /** The synthetic ECG: P, QRS and T waves at the heart rate, 102 counts per mV around 2048. */
    int value(int lead) {
        double t = sampleIndex / 64.0 % (60.0 / heartRate);
        double mv = 0.15 * bump(t, 0.10, 0.04) - 0.15 * bump(t, 0.20, 0.015) + bump(t, 0.23, 0.02)
                - 0.3 * bump(t, 0.26, 0.015) + 0.3 * bump(t, 0.45, 0.06);
        return (int) Math.round(2048 + 102 * AMPLITUDE[lead] * mv);
    }

    static double bump(double t, double center, double width) {
        return Math.exp(-(t - center) * (t - center) / (2 * width * width));
    }

    void send(UUID characteristic, byte[] value) {
        if (link != null) {
            link.notify(characteristic, value);
        }
    }
}
