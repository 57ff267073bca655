/*
 * Drives the static Log facade with a settable clock and a flusher that collects whatever it is
 * handed. Points logged before or during an operation are buffered. They are handed over as one
 * Trace with a matching Event when endOperation runs, or when flushPending is called. Each point's
 * message is class and message followed by key=value pairs, with values containing spaces quoted.
 */
package com.stripe.core.stripeterminal.log

import com.stripe.proto.api.gator.GatorService.EventResultPb
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Clock
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset

@RunWith(RobolectricTestRunner::class)
class LogTest {
    /**
     * A hand-set clock rather than Clock.fixed so tests can move time between calls; the trace's
     * total time is the difference of the readings at start and end.
     */
    private val clock = object : Clock() {
        var now = 1_000L
        override fun millis() = now
        override fun instant(): Instant = Instant.ofEpochMilli(now)
        override fun getZone(): ZoneId = ZoneOffset.UTC
        override fun withZone(zone: ZoneId?) = this
    }
    private val traces = mutableListOf<Trace>()
    private val events = mutableListOf<Event>()
    private val flusher = object : LogFlusher {
        override fun submitTrace(trace: Trace) { traces.add(trace) }
        override fun submitEvent(event: Event) { events.add(event) }
    }
    private val log = Log.getLogger(LogTest::class.java)

    @Before
    fun setUp() {
        Log.init(clock, EventFactory(clock), TraceFactory(clock), flusher)
        // The logger's state is static: end whatever an earlier test left open.
        log.endOperation(ReaderTraceResult.success())
        Log.getLogger(LogTest::class.java).flushPending()
        traces.clear()
        events.clear()
    }

    @Test
    fun operationHandsClosedTraceAndEndedEventToFlusher() {
        log.i("before start", "reader id", "a b", "n", "1")
        clock.now = 1_100L
        log.startOperation(ReaderTrace("reader", "connect"))
        log.w("inside")
        clock.now = 1_350L
        log.endOperation(ReaderTraceResult.failure("boom"))

        val trace = traces.single()
        // Total time is 1350 - 1100 = 250, from startOperation to endOperation, and the failure
        // text becomes the trace exception.
        assertEquals("reader/connect boom 250", "${trace.service}/${trace.method} ${trace.exception} ${trace.totalTimeMs}")
        assertEquals(
            listOf(
                LogPoint("class=LogTest message=\"before start\" \"reader id\"=\"a b\" n=1", null, LogLevel.INFO, 1_000L),
                LogPoint("class=LogTest message=inside", null, LogLevel.WARNING, 1_100L)
            ),
            trace.logPoints
        )
        val event = events.single().toProto()
        assertEquals("connect ${EventResultPb.Result.ERROR} 250", "${event.event} ${event.result} ${event.duration.value}")
    }

    @Test
    fun flushPendingWrapsBufferedPointsInASuccessfulTrace() {
        log.e("lost")
        log.flushPending()

        val trace = traces.single()
        // Without an operation, flushPending builds a trace named flush with no exception, and its
        // event counts as OK.
        assertEquals("flush null", "${trace.method} ${trace.exception}")
        assertEquals(listOf("class=LogTest message=lost"), trace.logPoints.map { it.message })
        assertEquals(EventResultPb.Result.OK, events.single().toProto().result)
    }
}
