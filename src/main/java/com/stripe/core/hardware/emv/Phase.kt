package com.stripe.core.hardware.emv

/**
 * The kernel request a cancel applies to.
 */
enum class Phase {
    /**
     * Each value names a kernel request that KernelController.cancel can stop.
     */
    APPLICATION_SELECTION,
    AUTH,
    FINAL_CONFIRMATION,
    PIN
}
