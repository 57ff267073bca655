/*
 * Lists the card states that kernel interfaces report and check against.
 */
package com.stripe.core.hardware.emv

enum class CardStatus {
    NO_CARD,
    CARD_PROCESSING,
    CARD_IDLE,
    CARD_NOT_WORKING
}
