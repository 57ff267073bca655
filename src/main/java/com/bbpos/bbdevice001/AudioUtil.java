package com.bbpos.bbdevice001;

import java.io.ByteArrayOutputStream;

/**
 * The modulator of the audio link: a payload becomes 8-bit stereo PCM at 44.1 kHz in the
 * two-frequency code the demodulator (CallbackHolder) reads back - a preamble of half-bit pulses,
 * one full-bit pulse that starts the data, then each bit as one full-bit pulse when it differs from
 * the bit before (the first compares with 1) or two half-bit pulses when it repeats.
 */
public final class AudioUtil {
    private static final int SAMPLE_RATE = 44100;
    private static final int HIGH = 0xE0;
    private static final int LOW = 0x20;
    private static final int SILENT = 0x80;

    private AudioUtil() {
    }

    /**
     * @param carrier   bit rate of the link (bits per second)
     * @param invert    starts the signal on the low level instead of the high one
     * @param leadBits  preamble length, in bits
     * @param tailBits  trailing half-bit pulses after the data
     * @param delayBits silence before the signal, in bits
     */
    public static byte[] encodeSamples(byte[] payload, double carrier, boolean invert, int leadBits,
            int tailBits, int delayBits) {
        double bit = SAMPLE_RATE / carrier;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        double[] clock = {0};
        boolean[] high = {!invert};
        level(out, clock, delayBits * bit, SILENT);
        for (int i = 0; i < 2 * leadBits; i++) {
            pulse(out, clock, high, bit / 2);
        }
        pulse(out, clock, high, bit);
        int previous = 1;
        for (byte b : payload) {
            for (int mask = 0x80; mask != 0; mask >>= 1) {
                int value = (b & mask) != 0 ? 1 : 0;
                if (value == previous) {
                    pulse(out, clock, high, bit / 2);
                    pulse(out, clock, high, bit / 2);
                } else {
                    pulse(out, clock, high, bit);
                }
                previous = value;
            }
        }
        for (int i = 0; i < tailBits; i++) {
            pulse(out, clock, high, bit / 2);
        }
        level(out, clock, 8 * bit, SILENT);
        return out.toByteArray();
    }

    private static void pulse(ByteArrayOutputStream out, double[] clock, boolean[] high, double length) {
        level(out, clock, length, high[0] ? HIGH : LOW);
        high[0] = !high[0];
    }

    /**
     * Advances the signal clock by the given length and writes the level on both channels up to
     * it, so rounding never accumulates over the pulses.
     */
    private static void level(ByteArrayOutputStream out, double[] clock, double length, int value) {
        clock[0] += length;
        while (out.size() / 2 < Math.round(clock[0])) {
            out.write(value);
            out.write(value);
        }
    }
}
