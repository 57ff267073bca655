/*
 * Distinguishes contact from contactless card interfaces for an authorization request.
 */
package com.stripe.core.hardware.emv

enum class InterfaceType {
    CONTACT,
    CONTACTLESS
}
