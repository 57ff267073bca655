/*
 * Creates an event from a clock fixed at 1000 ms and checks its proto before and after end.
 * Duration is the end time minus that start, so ending at 1250 gives 250. Before end there is zero
 * duration, no outcome and the RESULT_INVALID result.
 */
package com.stripe.core.stripeterminal.log

import com.stripe.proto.api.gator.GatorService.EventResultPb
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Test

class EventTest {

    private val event = EventFactory(Clock.fixed(Instant.ofEpochMilli(1000), ZoneOffset.UTC))
        .create("update", "updater", "warden")

    @Test
    fun `an event before end has no outcome or result`() {
        val proto = event.toProto()

        assertEquals("update", proto.event)
        assertEquals("updater", proto.scope)
        assertEquals("warden", proto.domain)
        assertEquals(0L, proto.duration.value)
        assertEquals("", proto.outcome)
        assertEquals(EventResultPb.Result.RESULT_INVALID, proto.result)
    }

    @Test
    fun `an ended event carries its duration, outcome and result`() {
        event.end(endTimeMs = 1250, isError = false)
        assertEquals(250L, event.toProto().duration.value)
        assertEquals("success", event.toProto().outcome)
        assertEquals(EventResultPb.Result.OK, event.toProto().result)

        // A second end replaces outcome, result and duration, and is measured from the same start:
        // 1300 - 1000 = 300, not 50 from the first end.
        event.end(endTimeMs = 1300, isError = true)
        assertEquals("error", event.toProto().outcome)
        assertEquals(EventResultPb.Result.ERROR, event.toProto().result)
        assertEquals(300L, event.toProto().duration.value)
    }
}
