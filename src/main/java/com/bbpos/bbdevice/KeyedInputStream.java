/*
 * Input stream that holds no data: every read immediately reports end of stream by returning -1.
 */
package com.bbpos.bbdevice;

import java.io.InputStream;

public final class KeyedInputStream extends InputStream {

    // Key fragment (placeholder)
    public static final byte[] KEY_BYTES = {0, 0, 0, 0};

    @Override
    public int read() {

        return -1;
    }
}
