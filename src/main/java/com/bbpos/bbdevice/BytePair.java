package com.bbpos.bbdevice;

/**
 * An opcode pair: the first and second byte of a command or response header.
 */
public class BytePair implements Cloneable {
    private final byte first;
    private final byte second;

    public BytePair(byte first, byte second) {
        this.first = first;
        this.second = second;
    }

    public byte getFirst() {
        return first;
    }

    public byte getSecond() {
        return second;
    }

    public byte[] toBytes() {
        return new byte[] {first, second};
    }

    @Override
    public BytePair clone() {
        return new BytePair(first, second);
    }
}
