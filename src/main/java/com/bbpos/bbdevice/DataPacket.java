/*
 * Byte pair whose serialized form is a Bluetooth response that CommandFactory builds from its two
 * bytes; cloning copies both bytes into a new DataPacket.
 */
package com.bbpos.bbdevice;

public final class DataPacket extends BytePair {

    // Key fragment (placeholder)
    public static final byte[] KEY_BYTES = {0, 0, 0, 0};

    public DataPacket(byte abyte0, byte abyte1) {

        super(abyte0, abyte1);
    }

    @Override
    public byte[] toBytes() {

        return CommandFactory.createBluetoothResponse(getFirst(), getSecond());
    }

    @Override
    public BytePair clone() {

        return new DataPacket(getFirst(), getSecond());
    }
}
