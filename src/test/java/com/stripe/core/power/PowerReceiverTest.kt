/*
 * Registers PowerReceiver for the repository on the Robolectric application, subscribes to
 * powerSource, then sends a connect and a disconnect broadcast. The list starts with Disconnected,
 * so the stream emits a value on subscription before any broadcast.
 */
package com.stripe.core.power

import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PowerReceiverTest {
    @Test
    fun powerBroadcastsChangeThePowerSource() {
        val app = RuntimeEnvironment.getApplication()
        val repository = PowerRepository(app)
        app.registerReceiver(PowerReceiver(repository), PowerReceiver.INTENT_FILTER)
        val sources = mutableListOf<PowerSource>()
        repository.powerSource.subscribe { sources.add(it) }

        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        // Broadcasts are delivered on the main looper, so it is idled after each send for the
        // receiver to run in order.
        shadowOf(Looper.getMainLooper()).idle()
        app.sendBroadcast(Intent(Intent.ACTION_POWER_DISCONNECTED))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(PowerSource.Disconnected, PowerSource.Connected, PowerSource.Disconnected), sources)
    }
}
