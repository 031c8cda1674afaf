/*
 * Writes bytes as lowercase two-digit hex, so {0x0A, 0xFF} with spaces gives "0a ff"; trim drops
 * the trailing space, and null or empty input gives null.
 */
package f.c.b.h;

public class c {
    public static String a(byte[] bytes, boolean addSpace) {
        if (bytes == null || bytes.length < 1) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String hexString = Integer.toHexString(bytes[i] & 255);
            if (hexString.length() == 1) {
                hexString = "0" + hexString;
            }
            sb.append(hexString);
            if (addSpace) sb.append(" ");
        }
        return sb.toString().trim();
    }
}
