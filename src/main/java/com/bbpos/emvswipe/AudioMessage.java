package com.bbpos.emvswipe;

/**
 * A frame for the reader and the samples AudioSender plays for it: 44.1 kHz, 8-bit stereo, the
 * frame's bits in F2F at DeviceStatus.baudRate baud (the rate ToneGenerator reads back). A
 * run of half-bit pulses leads in, one whole-bit pulse marks the start, then each bit that equals
 * the one before is two half-bit pulses and each bit that differs one whole-bit pulse (the first
 * compared against 1). Trailing pulses let the last bits be read; silence ends the frame.
 */
abstract class AudioMessage {
    /**
     * Even, so high is back to true after the lead-in and the start pulse is at level 224.
     */
    static final int PREAMBLE_PULSES = 96;

    /** The bytes of the frame, its check byte last. */
    abstract byte[] getFrame();

    byte[] getPayload() {
        // Samples per whole bit, truncated: at 4800 baud that is 9 samples, with half-bit pulses
        // of 4. baudRate must be nonzero.
        int width = 44100 / DeviceStatus.baudRate;
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        boolean high = true;
        writeLevel(out, 128, width * 4);
        for (int i = 0; i < PREAMBLE_PULSES; i++) {
            writeLevel(out, high ? 224 : 32, width / 2);
            high = !high;
        }
        writeLevel(out, high ? 224 : 32, width);
        high = !high;
        byte[] frame = getFrame();
        int previous = 1;
        for (int i = 0; i < frame.length * 8 + 16; i++) {
            // Bits go most significant first. Past the frame the last bit repeats, giving 16
            // trailing bits of half-bit pairs.
            int bit = i < frame.length * 8 ? (frame[i / 8] >> (7 - i % 8)) & 1 : previous;
            if (bit == previous) {
                writeLevel(out, high ? 224 : 32, width / 2);
                writeLevel(out, high ? 32 : 224, width / 2);
            } else {
                writeLevel(out, high ? 224 : 32, width);
                high = !high;
            }
            previous = bit;
        }
        writeLevel(out, 128, width * 8);
        return out.toByteArray();
    }

    private static void writeLevel(java.io.ByteArrayOutputStream out, int level, int samples) {
        for (int i = 0; i < samples; i++) {
            out.write(level);
            // The same level goes on both channels, so each sample takes two bytes.
            out.write(level);
        }
    }
}
