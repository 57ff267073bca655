/*
 * Records one timed SDK event and converts it into an EventResultPb protobuf message. An instance
 * is made with its start time through create, finished with end, which sets duration, result and
 * outcome, and then serialized with toProto. Until end runs, toProto emits a zero duration and
 * leaves outcome and result unset.
 */
package com.stripe.core.stripeterminal.log

import com.google.protobuf.Int64Value
import com.stripe.proto.api.gator.GatorService.EventResultPb

/**
 * An event about something that happened in the SDK.
 */
class Event private constructor(
  val event: String,
  val scope: String,
  val domain: String,
  val startTimeMs: Long
) {

  private var outcome: String? = null
  private var result: EventResult? = null
  private var duration: Long = 0

  /**
   * Duration is end minus start in milliseconds, so start 1000 and end 1250 give 250. A later call
   * overwrites the earlier values.
   */
  fun end(endTimeMs: Long, isError: Boolean) {
    result = if (isError) EventResult.ERROR else EventResult.OK
    duration = endTimeMs - startTimeMs
    outcome = if (isError) ERROR else SUCCESS
  }

  fun toProto(): EventResultPb {
    val eventResultPbBuilder = EventResultPb.newBuilder().apply {
      setEvent(this@Event.event)
      setScope(this@Event.scope)
      setDomain(this@Event.domain)
      setDuration(Int64Value.of(this@Event.duration))
      this@Event.outcome?.let { setOutcome(it) }
      this@Event.result?.let {
        setResult(
          when (it) {
            EventResult.OK -> EventResultPb.Result.OK
            EventResult.ERROR -> EventResultPb.Result.ERROR
          }
        )
      }
    }
    return eventResultPbBuilder.build()
  }

  /**
   * @property OK [EventResultPb.Result.OK]
   * @property ERROR [EventResultPb.Result.ERROR]
   */
  private enum class EventResult {
    OK,
    ERROR
  }

  companion object {
    private const val SUCCESS = "success"
    private const val ERROR = "error"

    fun create(event: String, scope: String, domain: String, startTimeMs: Long): Event {
      return Event(event, scope, domain, startTimeMs)
    }
  }
}
