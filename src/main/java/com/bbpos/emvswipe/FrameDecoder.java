package com.bbpos.emvswipe;

/**
 * Collects the bits ToneGenerator decodes into frames, in two buffers so a finished frame can be
 * read while the next fills; the twin of the device library's AudioDecoder. In SILENCE mode a
 * frame ends when the signal drops out of DATA; in LENGTH mode when the length read from the
 * header of a known frame type (ChannelProfile) has arrived. Pulse widths are judged against the
 * nominal width, the samples per bit.
 */
final class FrameDecoder {
    enum DecodeState {
        IDLE,
        PREAMBLE,
        DATA
    }

    private final ToneGenerator.StopCondition stopCondition;
    private final ChannelProfile[] profiles;
    private final int sampleRate = 44100;
    private final double nominalWidth;
    private DecodeState state = DecodeState.IDLE;
    private byte[] current;
    private byte[] ready;
    private boolean complete;
    private int byteIndex;
    private int bitMask;
    private int frameLength;
    private int headerLength;
    private int dataLength;

    FrameDecoder(ToneGenerator.StopCondition stopCondition, int baudRate, int sampleRate, ChannelProfile[] profiles) {
        this.stopCondition = stopCondition;
        this.profiles = profiles;
        this.nominalWidth = (double) this.sampleRate / baudRate;
        reset();
    }

    double getNominalWidth() { return nominalWidth; }
    double getLimitA() { return nominalWidth * 0.25; }
    double getLimitB() { return nominalWidth * 0.4; }
    double getLimitC() { return nominalWidth * 0.6; }
    double getLimitD() { return nominalWidth * 0.75; }
    double getLimitE() { return nominalWidth * 1.25; }
    double getLimitF() { return nominalWidth * 1.75; }
    double getLimitG() { return nominalWidth * 2.25; }
    double getMaxIdle() { return nominalWidth * 6; }
    int getSampleRate() { return sampleRate; }
    ToneGenerator.StopCondition getStopCondition() { return stopCondition; }
    DecodeState getState() { return state; }
    boolean isComplete() { return complete; }

    void reset() {
        state = DecodeState.IDLE;
        current = new byte[2048];
        ready = null;
        complete = false;
        byteIndex = 0;
        bitMask = 0x80;
        frameLength = 0;
        headerLength = 0;
        dataLength = 0;
    }

    void addBit(byte bit) {
        if (bit == 0) {
            current[byteIndex] &= ~bitMask;
        } else if (bit == 1) {
            current[byteIndex] |= bitMask;
        }
        bitMask >>= 1;
        if (bitMask == 0) {
            bitMask = 0x80;
            if (byteIndex < 2047) {
                byteIndex++;
            }
            if (stopCondition == ToneGenerator.StopCondition.LENGTH && profiles != null) {
                checkLength();
            }
        }
    }

    private void checkLength() {
        int magic = current[0] & 0xFF;
        if (byteIndex == 1) {
            ChannelProfile profile = find(magic);
            if (profile == null) {
                setState(DecodeState.IDLE);
            } else {
                headerLength = profile.payloadLength;
            }
        } else if (byteIndex == 4) {
            ChannelProfile profile = find(magic);
            dataLength = 0;
            for (int i = 0; profile != null && i < profile.lengthBytes; i++) {
                dataLength |= (current[profile.offset + i] & 0xFF) << (8 * i);
            }
        } else if (byteIndex > 4 && byteIndex >= headerLength + dataLength && !complete) {
            frameLength = headerLength + dataLength;
            finishFrame();
            state = DecodeState.IDLE;
        }
    }

    private ChannelProfile find(int magic) {
        for (ChannelProfile profile : profiles) {
            if (profile.value == magic) {
                return profile;
            }
        }
        return null;
    }

    private void finishFrame() {
        ready = current;
        current = new byte[2048];
        complete = true;
        byteIndex = 0;
        bitMask = 0x80;
    }

    void setState(DecodeState requested) {
        DecodeState previous = state;
        if (requested == previous) {
            return;
        }
        state = requested;
        if (state == DecodeState.IDLE) {
            if (stopCondition == ToneGenerator.StopCondition.SILENCE && previous == DecodeState.DATA && !complete) {
                frameLength = byteIndex;
                finishFrame();
            }
            byteIndex = 0;
            bitMask = 0x80;
        } else if (state == DecodeState.PREAMBLE) {
            complete = false;
            headerLength = 0;
            dataLength = 0;
            byteIndex = 0;
            bitMask = 0x80;
        }
    }

    /** The finished frame; taking it frees the decoder for the next one. */
    byte[] getFrame() {
        byte[] frame = new byte[frameLength];
        System.arraycopy(ready, 0, frame, 0, frameLength);
        complete = false;
        return frame;
    }
}
