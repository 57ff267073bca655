package com.stripe.core.stripeterminal.log

import java.time.Clock
import java.util.UUID

/**
 * Opens traces with a new ID and a start time from the injected clock.
 */
class TraceFactory(
  private val clock: Clock
) {

  /**
   * The start time comes from the injected clock, so tests can fix it; each trace gets a fresh
   * random UUID.
   */
  fun create(request: ReaderTrace): Trace = Trace(
    id = UUID.randomUUID().toString(),
    startTimeMs = clock.millis(),
    service = request.service,
    method = request.method,
    exception = null,
    totalTimeMs = null,
    logPoints = emptyList()
  )
}
