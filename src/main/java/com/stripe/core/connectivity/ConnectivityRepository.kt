package com.stripe.core.connectivity

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.net.Inet4Address
import java.net.Inet6Address

/**
 * A class which listens for connectivity changes and provides relevant information.
 */
class ConnectivityRepository(
    private val connectivityManager: ConnectivityManager
) {
    // Subject seeded with UNKNOWN until the first network callback arrives
    private val _connectivityStatus = BehaviorSubject.createDefault(ConnectivityStatus.UNKNOWN)
    /**
     * Exposed as Observable so consumers can observe but not push statuses.
     */
    val connectivityStatus: Observable<ConnectivityStatus> = _connectivityStatus

    private val callback = Callback()

    /**
     * Registration runs in the constructor, so callbacks may fire as soon as the instance exists.
     */
    init {
        listenForConnectivityChanges()
    }

    @SuppressLint("MissingPermission")
    private fun listenForConnectivityChanges() {
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    /**
     * The latest reported connectivity status, or UNKNOWN if none is available.
     */
    val currentConnectivityStatus: ConnectivityStatus
        get() = _connectivityStatus.value ?: ConnectivityStatus.UNKNOWN

    /**
     * Retrieve the first IPv4 address of the current connection, falling back to the first IPv6
     * address.
     */
    val ipAddress: String?
        @SuppressLint("MissingPermission")
        get() {
            // Null when no network is active; the whole chain then yields null.
            val activeNetwork = connectivityManager.activeNetwork
            val linkProperties = activeNetwork
                ?.let { connectivityManager.getLinkProperties(it) }

            // IPv4 is preferred; IPv6 is only used when the link has no IPv4 address.
            val address = linkProperties?.inetAddressOfType<Inet4Address>()
                ?: linkProperties?.inetAddressOfType<Inet6Address>()
            return address?.hostAddress
        }

    /**
     * Tracks only the default network, so a lost secondary network never changes the status.
     */
    inner class Callback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            _connectivityStatus.onNext(ConnectivityStatus.AVAILABLE)
        }

        override fun onLost(network: Network) {
            _connectivityStatus.onNext(ConnectivityStatus.UNAVAILABLE)
        }

        override fun onUnavailable() {
            _connectivityStatus.onNext(ConnectivityStatus.UNAVAILABLE)
        }
    }
}
