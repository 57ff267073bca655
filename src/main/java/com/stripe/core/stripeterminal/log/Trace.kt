package com.stripe.core.stripeterminal.log

/**
 * The record of one operation: its log points, and once closed, how it ended and how long it took.
 */
class Trace internal constructor(
  val id: String,
  val startTimeMs: Long,
  val service: String,
  val method: String,
  exception: String?,
  totalTimeMs: Long?,
  logPoints: List<LogPoint>
) {
  /** The exception or error message the operation ended with, null for a success. */
  var exception: String? = exception
    private set

  /** Null until the trace is closed. */
  var totalTimeMs: Long? = totalTimeMs
    private set

  /**
   * A private copy of the given list; logPoints returns a snapshot, so callers never see later
   * additions.
   */
  private val _logPoints = logPoints.toMutableList()
  val logPoints: List<LogPoint>
    get() = _logPoints.toList()

  fun log(message: String?, throwable: Throwable?, logLevel: LogLevel, absoluteLogTimeMillis: Long) {
    _logPoints.add(LogPoint(message, throwable?.stackTraceToString(), logLevel, absoluteLogTimeMillis))
  }

  fun close(result: ReaderTraceResult, endMs: Long) {
    // The stack trace wins when both an exception and a message are set; a success leaves null.
    exception = result.exception?.stackTraceToString() ?: result.errorMessage
    // A start of 1000 and an end of 1250 give 250. A second close overwrites both fields.
    totalTimeMs = endMs - startTimeMs
  }

  companion object {
    fun recreateFromDb(
      startTimeMs: Long,
      id: String,
      service: String,
      method: String,
      exception: String?,
      totalTimeMs: Long?,
      logPoints: List<LogPoint>
    ): Trace = Trace(id, startTimeMs, service, method, exception, totalTimeMs, logPoints)
  }
}
