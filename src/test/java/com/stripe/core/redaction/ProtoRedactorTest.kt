/*
 * Checks ProtoRedactor.redact on the Card test message, which mixes tagged and untagged strings,
 * wrappers, repeated, map and nested message fields. The test expects every tagged value at any
 * depth to become REDACTED_STRING and a tagged message field to be cleared. Untagged values must
 * be kept and the input left untouched.
 */
package com.stripe.core.redaction

import com.google.protobuf.StringValue
import com.stripe.core.redaction.RedactionTest.Card
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class ProtoRedactorTest {

    @Test
    fun `tagged strings, wrappers, lists and maps are redacted at any depth`() {
        val card = Card.newBuilder()
            .setNumber("4242424242424242")
            .setBrand("visa")
            .setHolder(StringValue.of("Jane Doe"))
            .addTracks("track1").addTracks("track2")
            .putTags("pin", "1234")
            .putLabels("zip", StringValue.of("94107"))
            .setInner(Card.newBuilder().setNumber("5555").setBrand("mc"))
            .setSecret(Card.newBuilder().setBrand("amex"))
            .build()

        val redacted = ProtoRedactor.redact(card)

        assertEquals(REDACTED_STRING, redacted.number)
        assertEquals("visa", redacted.brand)
        assertEquals(REDACTED_STRING, redacted.holder.value)
        assertEquals(listOf(REDACTED_STRING, REDACTED_STRING), redacted.tracksList)
        // Map keys are kept; only the values are redacted.
        assertEquals(mapOf("pin" to REDACTED_STRING), redacted.tagsMap)
        assertEquals(REDACTED_STRING, redacted.labelsMap.getValue("zip").value)
        assertEquals(REDACTED_STRING, redacted.inner.number)
        assertEquals("mc", redacted.inner.brand)
        // a tagged message field is cleared as a whole
        assertFalse(redacted.hasSecret())
        // the input is left as it was
        assertEquals("4242424242424242", card.number)
    }

    @Test
    fun `unset tagged fields stay unset`() {
        // Nothing tagged is set, so redaction must not write the marker into unset fields or
        // create empty nested messages.
        val redacted = ProtoRedactor.redact(Card.newBuilder().setBrand("visa").build())

        assertEquals("", redacted.number)
        assertFalse(redacted.hasHolder())
        assertFalse(redacted.hasInner())
        assertEquals(0, redacted.tracksCount)
    }
}
