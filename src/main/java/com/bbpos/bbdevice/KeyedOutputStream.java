/*
 * Output stream that discards every byte written to it, without error.
 */
package com.bbpos.bbdevice;

import java.io.OutputStream;

public final class KeyedOutputStream extends OutputStream {

    // Key fragment (placeholder)
    public static final byte[] KEY_BYTES = {0, 0, 0, 0};

    @Override
    public void write(int b) {

    }
}
