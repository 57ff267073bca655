package com.bbpos.bbdevice001;

import java.nio.charset.StandardCharsets;

/**
 * Text and byte conversions of the reader protocol: text travels as the hex of its UTF-8 bytes.
 */
public final class ByteCodec {
    private ByteCodec() {
    }

    public static String bytesToString(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }

    public static String stringToHex(String text) {
        return TripleDesCipher.bytesToHex(text.getBytes(StandardCharsets.UTF_8));
    }
}
