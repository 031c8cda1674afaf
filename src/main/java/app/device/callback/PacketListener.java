package app.device.callback;

import androidx.annotation.NonNull;

import app.device.model.Packet;

import java.io.Serializable;

/**
 * Extends Serializable, so any object implementing it must itself be serializable or the listener
 * cannot be written out.
 */
public interface PacketListener extends Serializable {

    /**
     * 包头已经接收
     *
     * @param packet 包头
     */
    void onHeaderReceived(@NonNull Packet packet);

    /**
     * 包头与包数据都已经接收完毕
     *
     * @param header  包头
     * @param payload 包数据
     */
    void onPacketReceived(@NonNull byte[] header, @NonNull byte[] payload);

}
