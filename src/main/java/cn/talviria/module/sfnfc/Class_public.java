/*
 * Static helpers for chip buffers: HexString turns bytes into hex text, ProcessByte zeroes a
 * buffer, and ProcessString reads text back up to the first zero byte. Because of that stopping
 * rule, a buffer that is blanked and then partly filled reads back as only the filled part.
 */
package cn.talviria.module.sfnfc;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Hex and byte helpers shared by the NFC classes in Class_Nfc.
 */
public class Class_public {

    public static class HexString {
        /**
         * Each digit sits at the index of the nibble value it stands for, 0 through 15.
         */
        private static final char[] DIGITS_LOWER = "0123456789abcdef".toCharArray();
        private static final char[] DIGITS_UPPER = "0123456789ABCDEF".toCharArray();

        /**
         * Two hex digits per byte, high nibble first: {0x04, 0xA1} gives "04a1", or "04A1" when
         * toLowerCase is false.
         */
        public static String encodeHexStr(byte[] data, boolean toLowerCase) {
            char[] digits = toLowerCase ? DIGITS_LOWER : DIGITS_UPPER;
            char[] out = new char[data.length * 2];
            for (int i = 0; i < data.length; i++) {
                // Bytes are signed, so the shift sign-extends and the mask keeps only the nibble:
                // 0xA1 is -95, and -95 >> 4 is -6, which masked with 0x0F gives 10, the digit 'a'
                // or 'A'.
                out[i * 2] = digits[(data[i] >> 4) & 0x0F];
                out[i * 2 + 1] = digits[data[i] & 0x0F];
            }
            return new String(out);
        }
    }

    public static class ProcessString {
        /**
         * The text held in a chip buffer: bytes up to the first zero byte (the blank padding that
         * ProcessByte.mbyteSetNull leaves), decoded with the platform charset that nfc_write used
         * to encode it.
         */
        public static String byteToString(byte[] data) {
            int end = 0;
            // With no zero byte the whole array is decoded, and an empty array gives an empty
            // string.
            while (end < data.length && data[end] != 0) {
                end++;
            }
            return new String(data, 0, end, Charset.defaultCharset());
        }
    }

    public static class ProcessByte {
        /**
         * Blanks a block buffer to zero bytes before it is filled or written.
         */
        public static void mbyteSetNull(byte[] data) {
            // Once blanked, the buffer reads back through byteToString as an empty string.
            Arrays.fill(data, (byte) 0);
        }
    }
}
