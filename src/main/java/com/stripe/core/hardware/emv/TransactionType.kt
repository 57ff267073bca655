package com.stripe.core.hardware.emv

/**
 * Selects which kernel interface handles a transaction that is not canceled.
 */
enum class TransactionType {
    /**
     * Each type picks its own KernelInterface; canceled transactions use neither.
     */
    QUICK,
    TRADITIONAL
}
