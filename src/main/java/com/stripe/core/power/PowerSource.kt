/*
 * A closed set of two singleton states, Connected and Disconnected.
 */
package com.stripe.core.power

sealed class PowerSource {
    object Connected : PowerSource()

    object Disconnected: PowerSource()
}
