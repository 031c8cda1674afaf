/*
 * Converts between byte arrays and Base64 text using the '+' and '/' alphabet with '=' padding. A
 * static block fills a 128-entry decode table and a 64-entry encode table before any call. decode
 * drops whitespace, needs a multiple of four characters and returns null for malformed input;
 * encode always emits padded output.
 */
package app.util2;

public final class Base64 {
    public static byte[] decodeTable;
    public static char[] encodeTable;

    static {
        // Every ASCII code starts at -1 so isBase64Char rejects any character not set below.
        decodeTable = new byte[128];

        for (int i = 0; i < 128; i++) {
            decodeTable[i] = -1;
        }

        // A to Z map to 0 to 25, a to z to 26 to 51, digits to 52 to 61; e.g. 'c' maps to 2 + 26 =
        // 28.
        for (int i = 'Z'; i >= 'A'; i--) {
            decodeTable[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--) {
            decodeTable[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; i--) {
            decodeTable[i] = (byte) (i - '0' + 52);
        }

        decodeTable['+'] = 62;
        decodeTable['/'] = 63;

        encodeTable = new char[64];

        for (int i = 0; i <= 25; i++) {
            encodeTable[i] = (char) ('A' + i);
        }

        for (int i = 26, j = 0; i <= 51; i++, j++) {
            encodeTable[i] = (char) ('a' + j);
        }

        for (int i = 52, j = 0; i <= 61; i++, j++) {
            encodeTable[i] = (char) ('0' + j);
        }

        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }

    public static boolean isBase64Char(char ch) {
        // The ch < 128 test runs first, so non-ASCII characters never index past the table.
        return (ch < 128 && decodeTable[ch] != -1);
    }

    public static boolean isPadding(char ch) {
        return (ch == '=');
    }

    public static byte[] decode(String codedString) {
        if (codedString == null) {
            return null;
        }

        char[] str = codedString.toCharArray();
        int strLength;

        if (str == null) {
            strLength = 0;
        } else {
            int origLen = str.length;
            strLength = 0;

            // Whitespace is squeezed out in place; strLength counts the kept characters.
            for (int i = 0; i < origLen; i++) {
                if (!((str[i] == ' ') || (str[i] == '\r') || (str[i] == '\n') || (str[i] == '\t'))) {
                    str[strLength++] = str[i];
                }
            }
        }

        // "QUJD\nRA==" keeps 8 characters and passes; 7 would return null.
        if ((strLength % 4) != 0) {
            return null;
        }

        int numBlocks = strLength / 4;

        // Empty or all-whitespace input yields an empty array, not null.
        if (numBlocks == 0) {
            return new byte[0];
        }

        byte[] strDecoded = new byte[numBlocks * 3];
        int strIndex = 0;
        int decodedIndex = 0;

        // All blocks but the last are decoded here, since only the last may hold padding.
        for (int i = 0; i < numBlocks - 1; i++) {
            char c0 = str[strIndex++];
            char c1 = str[strIndex++];
            char c2 = str[strIndex++];
            char c3 = str[strIndex++];

            if (!(isBase64Char(c0) && isBase64Char(c1) && isBase64Char(c2) && isBase64Char(c3))) {
                return null;
            }

            byte b0 = decodeTable[c0];
            byte b1 = decodeTable[c1];
            byte b2 = decodeTable[c2];
            byte b3 = decodeTable[c3];

            // Four sextets give three bytes; "QUJD" is 16,20,9,3, giving 64|1 = 65, 64|2 = 66 and
            // (576|3) cut to a byte = 67, i.e. "ABC".
            strDecoded[decodedIndex++] = (byte) ((b0 << 2) | (b1 >> 4));
            strDecoded[decodedIndex++] = (byte) (((b1 & 0xf) << 4) | ((b2 >> 2) & 0xf));
            strDecoded[decodedIndex++] = (byte) ((b2 << 6) | (b3));
        }

        char c0 = str[strIndex++];
        char c1 = str[strIndex++];
        char c2 = str[strIndex++];
        char c3 = str[strIndex++];

        if (!isBase64Char(c0) || !isBase64Char(c1)) {
            return null;
        }

        byte b0 = decodeTable[c0];
        byte b1 = decodeTable[c1];

        if (isBase64Char(c2) && isBase64Char(c3)) {
            byte b2 = decodeTable[c2];
            byte b3 = decodeTable[c3];
            strDecoded[decodedIndex++] = (byte) ((b0 << 2) | (b1 >> 4));
            strDecoded[decodedIndex++] = (byte) (((b1 & 0xf) << 4) | ((b2 >> 2) & 0xf));
            strDecoded[decodedIndex++] = (byte) (b3 | (b2 << 6));

        } else if (isPadding(c2) && isPadding(c3)) {
            // With "==" only the top 2 bits of b1 are used, so any set low bits make the input
            // invalid; "QQ==" gives b1 = 16, low bits 0, byte 65.
            if ((b1 & 0xf) != 0) {
                return null;
            }

            // The full earlier blocks, numBlocks*3-3 bytes, are copied into a shorter array before
            // the final byte is added.
            byte[] tmp = new byte[numBlocks * 3 - 2];
            System.arraycopy(strDecoded, 0, tmp, 0, numBlocks * 3 - 3);
            tmp[decodedIndex++] = (byte) ((b0 << 2) | (b1 >> 4));
            return tmp;
        } else if (!isPadding(c2) && isPadding(c3)) {
            byte b2 = decodeTable[c2];
            // With one '=' the two low bits of b2 are unused and must be zero.
            if ((b2 & 0x3) != 0) {
                return null;
            }

            byte[] tmp = new byte[numBlocks * 3 - 1];
            System.arraycopy(strDecoded, 0, tmp, 0, numBlocks * 3 - 3);
            tmp[decodedIndex++] = (byte) ((b0 << 2) | (b1 >> 4));
            tmp[decodedIndex++] = (byte) (((b1 & 0xf) << 4) | ((b2 >> 2) & 0xf));
            return tmp;
        } else {
            return null;
        }

        return strDecoded;
    }

    /*
     * encodes a byte array into Base64 format.
     */
    public static String encode(byte[] arrayOctet) {
        if (arrayOctet == null) {
            return null;
        }

        int lengthDataBits = arrayOctet.length * 8;

        if (lengthDataBits == 0) {
            return "";
        }

        int fewerThan24bits = lengthDataBits % 24;
        int numberTriplets = lengthDataBits / 24;
        char encodedData[];

        if (fewerThan24bits != 0) {
            // Output is four characters per started triplet; 4 bytes give 32 bits, one triplet
            // plus 8 bits, so 8 characters.
            encodedData = new char[(numberTriplets + 1) * 4];
        } else {
            encodedData = new char[numberTriplets * 4];
        }

        byte k = 0, l = 0, b1 = 0, b2 = 0, b3 = 0;
        int encodedIndex = 0;
        int dataIndex = 0;

        for (int i = 0; i < numberTriplets; i++) {
            b1 = arrayOctet[dataIndex++];
            b2 = arrayOctet[dataIndex++];
            b3 = arrayOctet[dataIndex++];

            l = (byte) (b2 & 0x0f);
            k = (byte) (b1 & 0x03);

            // Bytes are signed and >> copies the sign bit, so the XOR clears those copied bits;
            // (byte) 0xFF gives -1 >> 2 ^ 0xc0, cut to 63.
            byte val1 = ((b1 & 0x80) != 0) ? (byte) ((b1) >> 2 ^ 0xc0)
                    : (byte) ((b1) >> 2);
            byte val2 = ((b2 & 0x80) != 0) ? (byte) ((b2) >> 4 ^ 0xf0)
                    : (byte) ((b2) >> 4);
            byte val3 = ((b3 & 0x80) != 0) ? (byte) ((b3) >> 6 ^ 0xfc)
                    : (byte) ((b3) >> 6);

            encodedData[encodedIndex++] = encodeTable[val1];
            // The low 2 bits of b1 move to bits 4 and 5 and join the high nibble of b2.
            encodedData[encodedIndex++] = encodeTable[val2 | (k << 4)];
            // The low nibble of b2 is shifted up to meet the top 2 bits of b3.
            encodedData[encodedIndex++] = encodeTable[(l << 2) | val3];
            encodedData[encodedIndex++] = encodeTable[b3 & 0x3f];
        }

        // form integral number of 6-bit groups
        if (fewerThan24bits == 8) {
            // One leftover byte yields two characters plus "==", two leftover bytes yield three
            // plus "=".
            b1 = arrayOctet[dataIndex];
            k = (byte) (b1 & 0x03);
            byte val1 = ((b1 & 0x80) != 0) ? (byte) ((b1) >> 2 ^ 0xc0)
                    : (byte) ((b1) >> 2);
            encodedData[encodedIndex++] = encodeTable[val1];
            // The last 2 bits of b1 sit at the top of a sextet whose other bits are zero.
            encodedData[encodedIndex++] = encodeTable[k << 4];
            encodedData[encodedIndex++] = '=';
            encodedData[encodedIndex++] = '=';

        } else if (fewerThan24bits == 16) {
            b1 = arrayOctet[dataIndex];
            b2 = arrayOctet[dataIndex + 1];
            l = (byte) (b2 & 0x0f);
            k = (byte) (b1 & 0x03);

            byte val1 = ((b1 & 0x80) != 0) ? (byte) ((b1) >> 2 ^ 0xc0)
                    : (byte) ((b1) >> 2);
            byte val2 = ((b2 & 0x80) != 0) ? (byte) ((b2) >> 4 ^ 0xf0)
                    : (byte) ((b2) >> 4);

            encodedData[encodedIndex++] = encodeTable[val1];
            encodedData[encodedIndex++] = encodeTable[val2 | (k << 4)];
            encodedData[encodedIndex++] = encodeTable[l << 2];
            encodedData[encodedIndex++] = '=';
        }

        return new String(encodedData);
    }

}
