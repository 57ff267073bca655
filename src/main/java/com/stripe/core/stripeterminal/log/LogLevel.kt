package com.stripe.core.stripeterminal.log

/**
 * Severity of a log point.
 */
enum class LogLevel {
  /**
   * Declared from least to most severe; ordinal comparisons rely on this order.
   */
  VERBOSE,
  INFO,
  WARNING,
  ERROR
}
