package com.stripe.core.stripeterminal.log

/**
 * Receives each finished trace and event, to send them on.
 */
interface LogFlusher {
  /**
   * A finished trace has been closed, so its totalTimeMs is set.
   */
  fun submitTrace(trace: Trace)
  fun submitEvent(event: Event)
}
