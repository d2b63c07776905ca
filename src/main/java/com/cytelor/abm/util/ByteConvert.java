/*
 * Decodes fields from raw packet bytes: a 16-bit big-endian number and UTF-8 text.
 */
package com.cytelor.abm.util;

import java.nio.charset.StandardCharsets;

public class ByteConvert {
    /**
     * Reads two bytes from offset as a big-endian short.
     */
    public static short byteArrayToShort(byte[] data, int offset) {
        // Masking with 0xff stops sign extension: bytes 0x01,0x2c give 300, and 0xff,0xff give -1
        // after the cast.
        return (short) (((data[offset] & 0xff) << 8) | (data[offset + 1] & 0xff));
    }

    /**
     * Decodes length bytes from offset as UTF-8.
     */
    public static String fromByte(byte[] data, int offset, int length) {
        return new String(data, offset, length, StandardCharsets.UTF_8);
    }
}
