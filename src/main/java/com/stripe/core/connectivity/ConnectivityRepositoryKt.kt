/*
 * Finds the first link address of type T, or null when none matches.
 */
@file:JvmName("ConnectivityRepositoryKt")

package com.stripe.core.connectivity

import android.net.LinkProperties
import java.net.InetAddress

@PublishedApi
internal inline fun <reified T : InetAddress> LinkProperties.inetAddressOfType(): T? = linkAddresses
    .map { it.address }
    .find { it is T }
    as T?
