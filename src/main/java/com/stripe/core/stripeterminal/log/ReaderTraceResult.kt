package com.stripe.core.stripeterminal.log

/**
 * How an operation ended: a success has neither an exception nor an error message.
 */
data class ReaderTraceResult(
  val exception: Throwable? = null,
  val errorMessage: String? = null
) {
  companion object {
    fun success(): ReaderTraceResult = ReaderTraceResult()

    /**
     * Keeps only a message; Trace.close prefers an exception's stack trace over it.
     */
    fun failure(message: String): ReaderTraceResult = ReaderTraceResult(errorMessage = message)
  }
}
