/*
 * Provides per-class loggers that write to the Android log and also record each entry in a shared
 * trace for the current reader operation. All loggers share the companion's state and lock, and
 * nothing is recorded until init supplies the clock, factories and flusher. startOperation opens a
 * trace and an event. Entries logged while no trace is open are buffered and replayed into the
 * next trace. endOperation closes both and hands them to the LogFlusher, and flushPending wraps
 * buffered entries in a standalone flush operation.
 */
package com.stripe.core.stripeterminal.log

import com.google.common.base.CharMatcher
import java.time.Clock

class Log private constructor(clazz: Class<*>) {

  private val className = clazz.simpleName

  /**
   * Each logging method holds the companion lock and silently drops the entry before init.
   * Otherwise it writes to the platform log, then adds the entry to the open trace, or buffers it
   * with the current time when traceInProgress is null.
   */
  fun w(t: Throwable) = synchronized(Companion) {
    if (initialized) {
      android.util.Log.w(TAG, t)
      traceInProgress?.log(
        message = null,
        throwable = t,
        logLevel = LogLevel.WARNING,
        absoluteLogTimeMillis = clock!!.millis()
      )
        ?: pendingLogPoints.add(
          PendingLogPoint(null, t, LogLevel.WARNING, clock!!.millis())
        )
    }
  }

  fun w(message: String?, vararg values: String) = synchronized(Companion) {
    if (initialized) {
      formatMessage(message, *values).also { messageWithContext ->
        android.util.Log.w(TAG, messageWithContext)
        traceInProgress?.log(
          message = messageWithContext,
          throwable = null,
          logLevel = LogLevel.WARNING,
          absoluteLogTimeMillis = clock!!.millis()
        )
          ?: pendingLogPoints.add(
            PendingLogPoint(messageWithContext, null, LogLevel.WARNING, clock!!.millis())
          )
      }
    }
  }

  fun i(message: String?, vararg values: String) = synchronized(Companion) {
    if (initialized) {
      formatMessage(message, *values).also { messageWithContext ->
        android.util.Log.i(TAG, messageWithContext)
        traceInProgress?.log(
          message = messageWithContext,
          throwable = null,
          logLevel = LogLevel.INFO,
          absoluteLogTimeMillis = clock!!.millis()
        )
          ?: pendingLogPoints.add(
            PendingLogPoint(messageWithContext, null, LogLevel.INFO, clock!!.millis())
          )
      }
    }
  }

  /**
   * Debug messages are recorded in the trace at VERBOSE level.
   */
  fun d(message: String?, vararg values: String) = synchronized(Companion) {
    if (initialized) {
      formatMessage(message, *values).also { messageWithContext ->
        android.util.Log.d(TAG, messageWithContext)
        traceInProgress?.log(
          message = messageWithContext,
          throwable = null,
          logLevel = LogLevel.VERBOSE,
          absoluteLogTimeMillis = clock!!.millis()
        )
          ?: pendingLogPoints.add(
            PendingLogPoint(messageWithContext, null, LogLevel.VERBOSE, clock!!.millis())
          )
      }
    }
  }

  fun e(message: String?, vararg values: String) = synchronized(Companion) {
    if (initialized) {
      formatMessage(message, *values).also { messageWithContext ->
        android.util.Log.e(TAG, messageWithContext)
        traceInProgress?.log(
          message = messageWithContext,
          throwable = null,
          logLevel = LogLevel.ERROR,
          absoluteLogTimeMillis = clock!!.millis()
        )
          ?: pendingLogPoints.add(
            PendingLogPoint(messageWithContext, null, LogLevel.ERROR, clock!!.millis())
          )
      }
    }
  }

  fun e(t: Throwable) = synchronized(Companion) {
    if (initialized) {
      // Only the message (or the throwable's string form when it has none) reaches the platform
      // log here; the throwable goes to the trace.
      android.util.Log.e(TAG, t.message ?: t.toString())
      traceInProgress?.log(
        message = null,
        throwable = t,
        logLevel = LogLevel.ERROR,
        absoluteLogTimeMillis = clock!!.millis()
      )
        ?: pendingLogPoints.add(
          PendingLogPoint(null, t, LogLevel.ERROR, clock!!.millis())
        )
    }
  }

  /**
   * Builds a space-separated line led by the class name. For example, className Reader, message
   * "hi" and values "a", "b c", "d" give class=Reader message=hi a="b c" d. A null or empty
   * message is left out.
   */
  private fun formatMessage(message: String?, vararg keyValues: String): String {
    val extras = StringBuilder().apply {
      append("class=${className}")
      if (!message.isNullOrEmpty()) {
        append(" message=${escape(message)}")
      }
      // Consumes values two at a time as a key and its value, so an odd trailing key is appended
      // without "=".
      keyValues.toList().listIterator().run {
        while (hasNext()) {
          append(" ${escape(next())}")
          if (hasNext()) append("=${escape(next())}")
        }
      }
    }
    return extras.toString()
  }

  // Calling startOperation with an inflight operation is considered a new error state meaning ending
  // the inflight operation and creating a new one
  fun startOperation(request: ReaderTrace) {
    synchronized(Companion) {
      if (!initialized) {
        return
      }

      // Any open trace or event is first closed as a failure. The JVM lock is reentrant, so the
      // nested endOperation call does not block.
      val inProgress = traceInProgress != null || eventInProgress != null
      if (inProgress) {
        endOperation(
          ReaderTraceResult.failure(
            """
              |Started new operation without ending old one
            """.trimMargin()
          )
        )
      }

      traceInProgress = traceFactory?.create(request)
      eventInProgress = eventFactory?.create(request.method, EVENT_SCOPE, EVENT_DOMAIN)

      // Buffered entries keep their original timestamps when replayed. The buffer is then emptied
      // so they are not replayed into a later trace.
      pendingLogPoints.forEach {
        traceInProgress?.log(it.message, it.throwable, it.logLevel, it.millis)
      }
      pendingLogPoints.clear()
    }
  }

  /**
   * Closes and submits the trace and the event independently, so either one may be absent. A
   * response carrying an exception or an error message marks the event as an error.
   */
  fun endOperation(response: ReaderTraceResult) {
    synchronized(Companion) {
      traceInProgress?.let { trace ->
        clock?.also { trace.close(response, it.millis()) }
        logFlusher?.submitTrace(trace)
        traceInProgress = null
      }
      eventInProgress?.let { event ->
        clock?.also {
          event.end(
            endTimeMs = it.millis(),
            isError = response.exception != null || response.errorMessage != null
          )
        }
        logFlusher?.submitEvent(event)
        eventInProgress = null
      }
    }
  }

  /**
   * Runs only when entries are buffered and no trace is open. It produces a trace that holds just
   * those entries and ends successfully.
   */
  fun flushPending() = synchronized(Companion) {
    if (traceInProgress == null && pendingLogPoints.isNotEmpty()) {
      startOperation(ReaderTrace.flush())
      endOperation(ReaderTraceResult.success())
    }
  }

  data class PendingLogPoint(
    val message: String?,
    val throwable: Throwable?,
    val logLevel: LogLevel,
    val millis: Long
  )

  companion object {
    private const val TAG = "StripeTerminal"
    private const val EVENT_SCOPE = "terminal"
    private const val EVENT_DOMAIN = "terminal_request"

    /**
     * Shared by every Log instance and guarded by the companion lock in the logging and operation
     * methods.
     */
    private val pendingLogPoints: MutableList<PendingLogPoint> = mutableListOf()
    private var traceFactory: TraceFactory? = null
    private var traceInProgress: Trace? = null
    private var eventFactory: EventFactory? = null
    private var eventInProgress: Event? = null
    private var clock: Clock? = null
    private var initialized = false
    private var logFlusher: LogFlusher? = null

    fun getLogger(clazz: Class<*>): Log {
      return Log(clazz)
    }

    /**
     * Must run before any logging takes effect. Calling it again replaces the clock, factories and
     * flusher.
     */
    fun init(
      clock: Clock,
      eFactory: EventFactory,
      tFactory: TraceFactory,
      flusher: LogFlusher
    ) {
      this.clock = clock
      this.traceFactory = tFactory
      this.eventFactory = eFactory
      this.logFlusher = flusher
      this.initialized = true
    }

    fun getCurrentTraceId(): String? = traceInProgress?.id

    /**
     * Returns the string unchanged unless it contains whitespace, in which case it is wrapped in
     * double quotes, so card declined becomes "card declined".
     */
    fun escape(str: String?): String? {
      val value = str ?: return null
      // Values the matcher does not accept are wrapped in quotes
      return if (!CharMatcher.whitespace().matchesNoneOf(value)) "\"$value\"" else value
    }
  }
}
