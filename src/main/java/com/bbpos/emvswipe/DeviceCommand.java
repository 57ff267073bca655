/*
 * Holds one command or reply for the audio link and writes it out as bytes. The constructors fill
 * the code, sub-code and payload, and getFrame adds the length header and a trailing Crc byte. A
 * null payload counts as length zero.
 */
package com.bbpos.emvswipe;

/**
 * A command frame: code, sub-code, two-byte big-endian length, data, check byte. Commands the
 * controller sends have sub-code 0; replies from the reader carry theirs.
 */
final class DeviceCommand extends AudioMessage implements Cloneable {
    private byte code;
    private final byte subCode;
    private final byte[] data;

    DeviceCommand(byte code, byte[] data) {
        this(code, (byte) 0, data);
    }

    DeviceCommand(byte code, byte subCode, byte[] data) {
        this.code = code;
        this.subCode = subCode;
        this.data = data;
    }

    byte getCode() {
        return code;
    }

    void setCode(byte code) {
        this.code = code;
    }

    byte getSubCode() {
        return subCode;
    }

    byte[] getData() {
        return data;
    }

    int getLength() {
        return data == null ? 0 : data.length;
    }

    @Override
    public Object clone() {
        // The clone gets the same data array, not a copy. Calling setCode on the clone leaves the
        // original's code alone.
        return new DeviceCommand(code, subCode, data);
    }

    @Override
    byte[] getFrame() {
        int length = getLength();
        // The frame is four header bytes, the payload and one check byte. For example, a 3-byte
        // payload gives an 8-byte frame with bytes 2 and 3 set to 00 03.
        byte[] frame = new byte[length + 5];
        frame[0] = code;
        frame[1] = subCode;
        frame[2] = (byte) (length >> 8);
        frame[3] = (byte) length;
        if (length > 0) {
            System.arraycopy(data, 0, frame, 4, length);
        }
        frame[length + 4] = Crc.compute(java.util.Arrays.copyOf(frame, length + 4));
        return frame;
    }
}
