package com.bbpos.emvswipe;

/**
 * Hex conversions used by the controller and the receiver; the work is TypeConverter's.
 */
final class HexUtil {
    static EmvSwipeController controller;

    private HexUtil() {
    }

    static byte[] hexToBytes(String hex) {
        // Odd-length or non-hex input behaves as TypeConverter.hexToBytes makes it.
        return TypeConverter.hexToBytes(hex);
    }

    static String toHex(byte[] data) {
        return TypeConverter.toHexString(data);
    }
}
