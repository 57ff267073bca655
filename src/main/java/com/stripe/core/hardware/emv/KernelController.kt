package com.stripe.core.hardware.emv

/**
 * Commands sent to the EMV kernel of the reader.
 */
interface KernelController {
    /**
     * Cancels the kernel request of the given phase.
     */
    fun cancel(phase: Phase)

    /**
     * Asks the reader whether a card is inserted.
     */
    fun checkforInsertedCard()
}
