/*
 * Robolectric tests for the audio link's helpers. TripleDesCipher is checked against the JDK's
 * DESede. CallbackHolder's demodulator is fed square waves built by signal. AudioPayloadSender's
 * frame check, per-model lookups and type code are covered, along with the wait-and-signal
 * handshake used while a probe waits for the reader.
 */
package com.bbpos.bbdevice001

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AudioLinkTest {

    @Test
    fun `3DES matches the JDK's DESede in CBC with a zero IV, and decrypts back`() {
        // The 16 key bytes are widened to 24 with expandKey24 for the JDK cipher. The 16 data
        // bytes fill exactly two 8-byte blocks, as NoPadding needs.
        val key = ByteArray(16) { (it * 17 + 3).toByte() }
        val data = ByteArray(16) { (it * 5).toByte() }
        val jdk = Cipher.getInstance("DESede/CBC/NoPadding").apply {
            init(Cipher.ENCRYPT_MODE, SecretKeySpec(TripleDesCipher.expandKey24(key), "DESede"), IvParameterSpec(ByteArray(8)))
        }.doFinal(data)

        val encrypted = TripleDesCipher.encryptTripleDes(data, key)
        assertArrayEquals(jdk, encrypted)
        assertArrayEquals(data, TripleDesCipher.decryptTripleDes(encrypted, key))
        val hexKey = TripleDesCipher.bytesToHex(key)
        assertEquals(TripleDesCipher.bytesToHex(data),
            TripleDesCipher.decryptHex(TripleDesCipher.encryptHex(TripleDesCipher.bytesToHex(data), hexKey), hexKey))
    }

    /** Square-wave samples in the link's code: preamble of half-bit pulses, a full-bit start, then the bits. */
    private fun signal(payload: ByteArray, samplesPerBit: Double): ShortArray {
        val widths = ArrayList<Double>()
        repeat(120) { widths += samplesPerBit / 2 }
        widths += samplesPerBit
        var previous = 1
        // Bits go most significant first, with 1 taken as the bit before the first. A repeated bit
        // takes two half-bit pulses and a change takes one full-bit pulse, so a leading 0 opens
        // with a full pulse.
        for (b in payload) for (i in 7 downTo 0) {
            val bit = (b.toInt() shr i) and 1
            if (bit == previous) { widths += samplesPerBit / 2; widths += samplesPerBit / 2 } else widths += samplesPerBit
            previous = bit
        }
        repeat(8) { widths += samplesPerBit / 2 }
        val out = ArrayList<Short>()
        repeat(50) { out += 0 }
        // Samples are filled up to the rounded running clock rather than per rounded width, so
        // rounding never adds up. At 22.05 samples per bit, the first half pulse ends at 61.025,
        // giving 11 high samples, and the next ends at 72.05, giving 11 low.
        var clock = 50.0
        var high = true
        for (w in widths) {
            clock += w
            while (out.size < Math.round(clock)) out += (if (high) 12000 else -12000).toShort()
            high = !high
        }
        repeat(400) { out += 0 }
        return out.toShortArray()
    }

    @Test
    fun `demodulates the samples of one frame into its bytes`() {
        val payload = byteArrayOf(0x4F, 0x4B, 0x00, 0xA5.toByte(), 0x5A)
        val decoder = CallbackHolder(CallbackHolder.SignalType.SILENCE, 2000, 44100, CallbackHolder.Callback.NORMAL, null, 1)
        var frame: ByteArray? = null
        // The signal uses 44100 / 2000 = 22.05 samples per bit, the same two numbers the decoder
        // gets. frame keeps the last completed frame.
        for (s in signal(payload, 44100.0 / 2000)) if (decoder.decodeSample(s)) frame = decoder.data
        assertArrayEquals(payload, frame)
    }

    @Test
    fun `frames are accepted only when each ends with the checksum of its bytes`() {
        val body = byteArrayOf(0x12, 0x34, 0x56)
        val good = body + com.bbpos.bbdevice.Checksum.calculate(body)
        fun decoder() = CallbackHolder(CallbackHolder.SignalType.SILENCE, 2000, 44100, CallbackHolder.Callback.NORMAL, null, 1)
        // Only a frame ending in Checksum.calculate of its bytes passes, and all-silent samples
        // yield no frame at all.
        assertTrue(AudioPayloadSender.verifyFrames(decoder(), signal(good, 22.05)))
        assertFalse(AudioPayloadSender.verifyFrames(decoder(), signal(body + 0x00, 22.05)))
        assertFalse(AudioPayloadSender.verifyFrames(decoder(), ShortArray(2000)))
    }

    @Test
    fun `per-model audio settings come from the model lists`() {
        // An unlisted pair falls back to 11025 and a model check of 1. matchModel also compares
        // the manufacturer, so the same model with another one gives 0.
        assertEquals(3000.0, AudioPayloadSender.getSampleRateForModel("Pixel", "Google"), 0.0)
        assertEquals(11025.0, AudioPayloadSender.getSampleRateForModel("Unlisted 1", "Acme"), 0.0)
        assertEquals(6, AudioPayloadSender.checkDeviceModel("Pixel", "Google"))
        assertEquals(1, AudioPayloadSender.checkDeviceModel("Unlisted 1", "Acme"))
        assertEquals(1, AudioPayloadSender.matchModel("KFFOWI", "amzn"))
        assertEquals(0, AudioPayloadSender.matchModel("KFFOWI", "Acme"))
        assertEquals(34, AudioPayloadSender.getDeviceProfile("Pixel", "Google"))
        assertEquals(CallbackHolder.Callback.DiffNew4K, AudioPayloadSender.resolveCallbackMode("LT22i", "Sony"))
        assertEquals(CallbackHolder.Callback.NORMAL, AudioPayloadSender.resolveCallbackMode("Pixel", "Google"))
    }

    @Test
    fun `the device type code follows the model code and the legacy flag`() {
        val saved = Pair(AudioPayloadSender.baudRate, AudioPayloadSender.legacyDevice)
        // baudRate and legacyDevice are static, so they are restored in finally. The legacy flag
        // adds 1 to each base code: 7350 gives 16, or 17 when legacy.
        try {
            for ((args, code) in listOf(Pair(2000, false) to 2, Pair(4000, false) to 0, Pair(7350, false) to 16,
                Pair(2000, true) to 3, Pair(4000, true) to 1, Pair(7350, true) to 17)) {
                AudioPayloadSender.baudRate = args.first
                AudioPayloadSender.legacyDevice = args.second
                AudioPayloadSender.updateDeviceTypeCode()
                assertEquals(code, AudioPayloadSender.deviceTypeCode.toInt())
            }
        } finally {
            AudioPayloadSender.baudRate = saved.first
            AudioPayloadSender.legacyDevice = saved.second
        }
    }

    @Test
    fun `a probe waiting for the reader returns what signal reports`() {
        AudioPayloadSender.capture = AudioOutputTrack()
        AudioPayloadSender.audioSettings = AudioInputHelper()
        for (answer in listOf(true, false)) {
            var result: Boolean? = null
            val waiter = Thread { result = AudioPayloadSender.waitForResponse() }
            waiter.start()
            // Spinning until WAITING makes signal run only after waitForResponse is waiting. join
            // bounds the test at five seconds and makes result's write visible here.
            while (waiter.state != Thread.State.WAITING) Thread.sleep(1)
            AudioPayloadSender.signal(answer)
            waiter.join(5000)
            assertEquals(answer, result)
        }
        AudioPayloadSender.capture = null
    }
}
