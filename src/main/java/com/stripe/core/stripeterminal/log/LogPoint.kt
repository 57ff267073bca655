package com.stripe.core.stripeterminal.log

/**
 * One log line recorded in a trace; the throwable is kept as its stack trace text.
 */
data class LogPoint(
  val message: String?,
  val exception: String?,
  val logLevel: LogLevel,
  val absoluteLogTimeMillis: Long
)
