/*
 * The three connectivity states, with UNKNOWN used until the first network callback reports.
 */
package com.stripe.core.connectivity

enum class ConnectivityStatus {
    UNKNOWN,
    AVAILABLE,
    UNAVAILABLE
}
