package com.bbpos.bbdevice001;

/**
 * Shared constant byte arrays.
 */
public final class ByteConstants {
    /** Single-byte constant 0xE9. */
    public static final byte[] defaultBytes = {(byte) 0xE9};
}
