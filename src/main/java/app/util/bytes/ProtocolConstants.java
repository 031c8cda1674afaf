/*
 * Holds the protocol's two magic bytes, the characters M and D.
 */
package app.util.bytes;

/**
 * 协议数据指令
 */
@SuppressWarnings("WeakerAccess")
public class ProtocolConstants {
    public static final byte[] magic = {(byte) 'M', (byte) 'D'};
}
