package com.stripe.core.hardware.emv

/**
 * Keeps the card status of the reader: read back through cardStatus, changed through
 * handleCardStatus.
 */
interface ReaderListener {
    fun cardStatus(): CardStatus
    /**
     * Replaces the kept status; later cardStatus calls return this value.
     */
    fun handleCardStatus(cardStatus: CardStatus)
}
