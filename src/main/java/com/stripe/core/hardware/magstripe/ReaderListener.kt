package com.stripe.core.hardware.magstripe

/**
 * Listener for the result of reading a magstripe card.
 */
interface ReaderListener {

    /**
     * Called when a magstripe card is scanned. If the swipe was unsuccessful, you'll get a result with an
     * appropriate [com.stripe.core.hardware.magstripe.ReadResult.Result].
     *
     * If the scan was successful, you'll get the swipe data: encrypted track 2, KSN, masked PAN,
     * expiration date and service code.
     *
     * @param result -- Swipe metadata
     */
    fun handleReadResult(result: ReadResult)
}
