package com.bbpos.bbdevice;

import java.util.Arrays;

/**
 * Overwrites sensitive bytes before the array is dropped.
 */
public final class ByteArrayZeroizer {
    private ByteArrayZeroizer() {
    }

    public static void zeroize(byte[] data) {
        if (data != null) {
            Arrays.fill(data, (byte) 0);
        }
    }
}
