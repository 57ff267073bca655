/*
 * Exercises ConnectivityRepository against the Robolectric ConnectivityManager shadow. The first
 * test fires the registered network callbacks by hand and checks the status stream. The second
 * test plants link properties on the active network and checks which address the repository
 * reports.
 */
package com.stripe.core.connectivity

import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import java.net.InetAddress
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConnectivityRepositoryTest {

    private val connectivityManager = RuntimeEnvironment.getApplication()
        .getSystemService(ConnectivityManager::class.java)

    @Test
    fun `the default-network callback drives the status`() {
        val repository = ConnectivityRepository(connectivityManager)
        // The recording observer subscribes before any callback fires, so the starting UNKNOWN is
        // captured as the first value.
        val seen = repository.connectivityStatus.test()
        val network = connectivityManager.activeNetwork!!

        // Every callback registered with the shadow gets the event, so the test does not depend on
        // which callback the repository registered.
        shadowOf(connectivityManager).networkCallbacks.forEach { it.onAvailable(network) }
        assertEquals(ConnectivityStatus.AVAILABLE, repository.currentConnectivityStatus)
        shadowOf(connectivityManager).networkCallbacks.forEach { it.onLost(network) }

        seen.assertValues(
            ConnectivityStatus.UNKNOWN,
            ConnectivityStatus.AVAILABLE,
            ConnectivityStatus.UNAVAILABLE
        )
    }

    @Test
    fun `the IPv4 address is preferred over IPv6`() {
        val network = connectivityManager.activeNetwork!!
        val linkProperties = LinkProperties().apply {
            // The IPv6 link-local address is added first, so picking the first address would give
            // the wrong answer; the IPv4 one must win despite its position.
            addLinkAddress(LinkAddress(InetAddress.getByName("fe80::1"), 64))
            addLinkAddress(LinkAddress(InetAddress.getByName("192.168.1.20"), 24))
        }
        shadowOf(connectivityManager).setLinkProperties(network, linkProperties)

        assertEquals("192.168.1.20", ConnectivityRepository(connectivityManager).ipAddress)
    }
}
