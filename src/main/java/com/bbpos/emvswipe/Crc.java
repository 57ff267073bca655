package com.bbpos.emvswipe;

/**
 * The check byte that ends every frame on the audio link: the XOR of all bytes before it.
 */
final class Crc {
    private Crc() {
    }

    static byte compute(byte[] data) {
        byte crc = 0;
        for (byte b : data) {
            crc ^= b;
        }
        return crc;
    }
}
