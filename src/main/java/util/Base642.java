/*
 * Base64 encoder with the standard alphabet (A–Z, a–z, 0–9, '+', '/') built in the static block,
 * plus a reverse table from ASCII code to alphabet index. encode reads the input three bytes at a
 * time, writes four characters for each group and pads the tail with '='.
 */
package util;

public abstract class Base642 {
    public static final char[] alphabet = new char[64];
    public static final byte[] decodeTable;

    static {
        int index = 0;
        for (int letter = 'A'; letter <= 'Z'; letter++) {
            alphabet[index] = (char) letter;
            index++;
        }

        for (int letter = 'a'; letter <= 'z'; letter++) {
            alphabet[index] = (char) letter;
            index++;
        }

        for (int digit = '0'; digit <= '9'; digit++) {
            alphabet[index] = (char) digit;
            index++;
        }

        alphabet[index] = '+';
        alphabet[index + 1] = '/';

        // Characters outside the alphabet map to -1; 128 entries cover every character the
        // alphabet holds.
        decodeTable = new byte[128];
        for (int i = 0; i < decodeTable.length; i++) {
            decodeTable[i] = -1;
        }

        for (int i = 0; i < 64; i++) {
            decodeTable[alphabet[i]] = (byte) i;
        }
    }

    public static char[] encode(byte[] data) {
        int length = data.length;
        // Number of output characters that carry data; the rest is '=' padding
        int dataChars = (length * 4 + 2) / 3;
        // The output length is always a multiple of 4. Example: 2 input bytes give dataChars
        // (8+2)/3 = 3 and an array of 4, so the last character is '='.
        char[] out = new char[(length + 2) / 3 * 4];
        int outIndex = 0;
        int inIndex = 0;

        while (inIndex < length) {
            int byte0 = data[inIndex] & 0xff;
            inIndex++;
            int byte1;
            if (inIndex < length) {
                byte1 = data[inIndex] & 0xff;
                inIndex++;
            } else {
                byte1 = 0;
            }

            int byte2;
            if (inIndex < length) {
                byte2 = data[inIndex] & 0xff;
                inIndex++;
            } else {
                byte2 = 0;
            }

            // Missing input bytes count as 0, so the bits past the data are zero, and the
            // positions they fill are replaced by '='.
            int index0 = byte0 >>> 2;
            int index1 = (byte0 & 3) << 4 | byte1 >>> 4;
            int index2 = (byte1 & 0xf) << 2 | byte2 >>> 6;
            int index3 = byte2 & 0x3f;
            out[outIndex] = alphabet[index0];
            out[outIndex + 1] = alphabet[index1];
            out[outIndex + 2] = outIndex + 2 < dataChars ? alphabet[index2] : '=';
            out[outIndex + 3] = outIndex + 3 < dataChars ? alphabet[index3] : '=';
            outIndex += 4;
        }

        return out;
    }
}
