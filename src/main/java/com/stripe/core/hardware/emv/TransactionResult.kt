package com.stripe.core.hardware.emv

/**
 * Outcome of an EMV transaction as the kernel reports it.
 */
data class TransactionResult(val result: Result) {
    enum class Result {
        APPROVED,
        DECLINED,
        TERMINATED,
        CANCELED,
        ICC_CARD_REMOVED
    }
}
