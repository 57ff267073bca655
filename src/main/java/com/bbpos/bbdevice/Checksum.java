package com.bbpos.bbdevice;

/**
 * The frame checksum: every byte of the frame body XORed together.
 */
public final class Checksum {
    private Checksum() {
    }

    public static byte calculate(byte[] data) {
        byte sum = 0;
        for (byte b : data) {
            sum ^= b;
        }
        return sum;
    }
}
