/*
 * Models confirmations: applications keyed by index for selection, or a PIN result carrying an
 * error kind.
 */
package com.stripe.core.hardware.emv

sealed class Confirmation {
    data class ApplicationSelection(val applications: Map<Int, String>) : Confirmation()
    data class Pin(val error: Error) : Confirmation() {
        enum class Error {
            NONE,
            WRONG_LENGTH,
            INCORRECT
        }
    }
}
