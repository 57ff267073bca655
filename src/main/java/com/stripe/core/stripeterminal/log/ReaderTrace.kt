package com.stripe.core.stripeterminal.log

/**
 * Names the operation a trace records.
 */
data class ReaderTrace(
  val service: String,
  val method: String
) {
  companion object {
    /**
     * A trace with this service and method holds the log points written outside any operation.
     */
    private const val LOG_SERVICE = "log"
    private const val FLUSH_METHOD = "flush"

    /**
     * The operation that carries log points written while no other operation was open.
     */
    fun flush(): ReaderTrace = ReaderTrace(LOG_SERVICE, FLUSH_METHOD)
  }
}
