package com.bbpos.emvswipe;

/**
 * A status frame: 0xF1, the command code it answers, the status, check byte.
 */
final class AudioStatus extends AudioMessage {
    private final byte code;
    private final byte status;

    AudioStatus(byte code, byte status) {
        this.code = code;
        this.status = status;
    }

    byte getCode() {
        return code;
    }

    byte getStatus() {
        return status;
    }

    @Override
    byte[] getFrame() {
        byte[] frame = {(byte) 0xF1, code, status, 0};
        // The check byte covers only the first three bytes. The 0 placed in the array is
        // overwritten here.
        frame[3] = Crc.compute(new byte[]{frame[0], frame[1], frame[2]});
        return frame;
    }
}
