/*
 * Checks that a DeviceCommand's audio payload decodes back to its frame through ToneGenerator, and
 * exercises TypeConverter's hex and BER-TLV helpers.
 */
package com.bbpos.emvswipe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.Test;

/** The helpers that need no reader: the demodulator and the hex and TLV utilities. */
public class SignalAndTlvTest {
    @Test
    public void toneGeneratorTurnsSamplesIntoAFrame() {
        byte[] frame = new DeviceCommand((byte) 0x48, (byte) 0, new byte[]{0, (byte) 0x9F, 0x1A}).getFrame();
        byte[] pcm = new DeviceCommand((byte) 0x48, new byte[]{0, (byte) 0x9F, 0x1A}).getPayload();
        ToneGenerator generator = new ToneGenerator(ToneGenerator.StopCondition.SILENCE, DeviceStatus.baudRate, 44100,
                ToneGenerator.DecoderModel.NORMAL, null, 0);
        byte[] decoded = null;
        for (int i = 0; i < pcm.length && decoded == null; i += 2) {
            // Every second byte is read as an unsigned 8-bit level, centred by subtracting 128 and
            // shifted into 16-bit range, so 0xFF gives 32512. The loop stops at the first frame.
            if (generator.processSample((short) (((pcm[i] & 0xFF) - 128) << 8))) {
                decoded = generator.getData();
            }
        }
        assertArrayEquals(frame, Arrays.copyOf(decoded, frame.length));
    }

    @Test
    public void hexAndTlvHelpers() {
        // Tags of one, two and three bytes are split apart and lower-cased. isHexString rejects an
        // odd length as well as a non-hex digit.
        assertEquals(Arrays.asList("5a", "9f02", "9f8102"), TypeConverter.splitBerTlv("5A9F029F8102"));
        assertEquals("00ff7f", TypeConverter.toHexString(TypeConverter.hexToBytes("00FF7F")));
        assertFalse(TypeConverter.isHexString("0A1"));
        assertFalse(TypeConverter.isHexString("0G"));
    }
}
