package com.bbpos.emvswipe;

import com.bbpos.bbdevice.Checksum;

/**
 * The check byte that ends every frame on the audio link: the frame checksum the device layer
 * uses, the XOR of all bytes before it.
 */
final class Crc {
    private Crc() {
    }

    /**
     * The result belongs in the frame's last byte, so pass only the bytes before it.
     */
    static byte compute(byte[] data) {
        return Checksum.calculate(data);
    }
}
