/*
 * Wraps one AudioDecoder, built from ToneGenerator's stop condition, rates and channel profiles,
 * and forwards each call to it. Bits go in through addBit, isComplete tells when a frame is ready,
 * getFrame takes the frame and reset starts over.
 */
package com.bbpos.emvswipe;

import com.bbpos.bbdevice001.AudioDecoder;
import com.bbpos.bbdevice001.CallbackHolder;

/**
 * ToneGenerator's frame assembly: the device library's AudioDecoder (the same decoder) under the
 * names and enums ToneGenerator uses. Pulse widths are judged against the nominal width, the
 * samples per bit; the limits are its fractions 0.25, 0.4, 0.6, 0.75, 1.25, 1.75 and 2.25.
 */
final class FrameDecoder {
    enum DecodeState {
        IDLE,
        PREAMBLE,
        DATA
    }

    private final ToneGenerator.StopCondition stopCondition;
    private final AudioDecoder decoder;

    FrameDecoder(ToneGenerator.StopCondition stopCondition, int baudRate, int sampleRate, ChannelProfile[] profiles) {
        this.stopCondition = stopCondition;
        // The stop condition is converted by constant name, so each of its names must exist in
        // CallbackHolder.SignalType, or valueOf throws IllegalArgumentException here.
        this.decoder = new AudioDecoder(CallbackHolder.SignalType.valueOf(stopCondition.name()), baudRate, sampleRate, profiles);
    }

    double getNominalWidth() { return decoder.getRatio(); }
    double getLimitA() { return decoder.getScale025(); }
    double getLimitB() { return decoder.getScale040(); }
    double getLimitC() { return decoder.getScale060(); }
    double getLimitD() { return decoder.getScale075(); }
    double getLimitE() { return decoder.getScale125(); }
    double getLimitF() { return decoder.getScale175(); }
    double getLimitG() { return decoder.getScale225(); }
    /**
     * Unlike the limits above, this value and the sample rate are read straight from the decoder's
     * fields.
     */
    double getMaxIdle() { return decoder.scale600; }
    int getSampleRate() { return decoder.sampleRate; }
    ToneGenerator.StopCondition getStopCondition() { return stopCondition; }
    /**
     * States cross between DecodeState and AudioDecoder.DecoderState by name in both directions,
     * so both enums need the same constant names.
     */
    DecodeState getState() { return DecodeState.valueOf(decoder.getState().name()); }
    void setState(DecodeState state) { decoder.setState(AudioDecoder.DecoderState.valueOf(state.name())); }
    void addBit(byte bit) { decoder.writeBit(bit); }
    boolean isComplete() { return decoder.ready; }
    byte[] getFrame() { return decoder.takeFrame(); }
    void reset() { decoder.reset(); }
}
