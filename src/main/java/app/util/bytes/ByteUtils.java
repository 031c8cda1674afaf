/*
 * Static helpers that convert between binary strings, ints and byte arrays with fixed lengths and
 * byte orders.
 */
package app.util.bytes;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Arrays;

@SuppressWarnings("WeakerAccess")
public class ByteUtils {
    private final static char[] hexArray = "0123456789ABCDEF".toCharArray();

    /**
     * 0~255的二进制字符串转成字节
     */
    public static byte parseBinaryByte(final String binary) {
        if (TextUtils.isEmpty(binary)) {
            return 0;
        }

        final int binLen = binary.length();
        if (binLen != 4 && binLen != 8) {
            return 0;
        }

        // With 8 digits and a leading 1, 256 is subtracted, so "11111111" gives 255 - 256 = -1.
        // Four digits or a leading 0 stay as parsed, so "1010" gives 10. A non-binary digit throws
        // NumberFormatException.
        final int signedByte = binLen == 8 && binary.charAt(0) != '0' ?
                Integer.parseInt(binary, 2) - 256 :
                Integer.parseInt(binary, 2);
        return (byte) signedByte;
    }

    // 数组固定长度
    public static byte[] padOrTrim(final int length, byte... bytes) {
        if (length <= 0) {
            throw new IllegalArgumentException("length must be > 0");
        }
        if (bytes == null) {
            return new byte[length];
        }

        final byte[] dst = new byte[length];

        // Longer input is cut to length. Shorter input goes to the front with zeros after it, so
        // length 4 with {1,2} gives {1,2,0,0}.
        if (bytes.length > length) {
            return Arrays.copyOf(bytes, length);
        } else {
            System.arraycopy(bytes, 0, dst, 0, bytes.length);
        }
        return dst;
    }

    /**
     * 转短字节数组
     */
    @NonNull
    public static byte[] shortToBytes(final int v) {
        final byte[] writeBuffer = new byte[2];
        // Low byte first: 0x1234 gives {0x34, 0x12}, and bits above 16 are dropped.
        writeBuffer[1] = (byte)((v >> 8) & 0xFF);
        writeBuffer[0] = (byte)(v & 0xFF);
        return writeBuffer;
    }

    public static int bytesToUnsignedBE(final byte b0, final byte b1) {
        return ((b0 & 0xFF) << 8) + (b1 & 0xFF);
    }

    public static int bytesToUnsigned24BE(final byte b0, final byte b1, final byte b2) {
        return ((b0 & 0xFF) << 16) + ((b1 & 0xFF) << 8) + (b2 & 0xFF);
    }

    public static int bytesToUnsignedLE(final byte b0, final byte b1) {
        return ((b1 & 0xFF) << 8) + (b0 & 0xFF);
    }

    public static byte[] shortToLeBytes(int v) {
        return new byte[]{(byte) (v & 0xFF), (byte) (v >> 8 & 0xFF)};
    }
}
